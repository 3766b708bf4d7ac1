/*
 * After a one-second pause, points at the Robot Repo button, the only touchable actor, and
 * advances when it is pressed.
 */
package com.telritec.robot_jam;

class TutorialStep22 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep22(Tutorial t, GameScreen g) {
    t.super();
    tutorial = t;
    gms = g;
  }

  @Override
  public void enter()
  {
    disableTouchExcept(gms.stage, gms.getMenuBar().repoButton);
    gms.stage.blockPickUp();
    showAfterDelay(gms.stage, 1.0f);
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(gms.stage);
    gms.stage.allowPickUp();
    gms.getMenuBar().setListener(null);
  }

  @Override
  public void onShown()
  {
    // This uses the same x as the other menu-bar arrows, width - 132 - 30; only y differs per
    // button.
    float x = tutorial.game.getWidth() - 132 - 30;
    tutorial.showArrow(gms.stage, x, 410, false);
    tutorial.showLabel("You can get more robots\n" +
      "from the Robot Repo.\n" +
      "\n" +
      "Tap the Robot Repo button.", gms.stage, tutorial.centerX(390), 150);
    // As in the tempo step, the listener waits for the label, so a press during the pause does not
    // advance.
    gms.getMenuBar().setListener(new TutorialStep22MenuListener(this));
  }

}
