/*
 * Asks the player to close the Robot Repo with the back button, the only touchable actor. The step
 * advances when the menu bar reports the press.
 */
package com.telritec.robot_jam;

class TutorialStep3 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep3(Tutorial tutorial_, GameScreen gms_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    gms = gms_;
  }

  @Override
  public void enter()
  {
    // Disable touch event for _all_ objects, then enable the one you want.
    disableTouchExcept(gms.stage, gms.getMenuBar().backButton);
    gms.stage.blockPickUp();

    // The arrow is at width - 162 like the other menu-bar arrows; y 85 is the lowest of them.
    float x = tutorial.game.getWidth() - 132 - 30;
    tutorial.showArrow(gms.stage, x, 85, false);
    tutorial.showLabel("Tap the back button to\n" +
      "hide the Robot Repo.", gms.stage, tutorial.centerX(260), 280);

    // Exit nulls this listener, so later back presses no longer advance the tutorial.
    gms.getMenuBar().setListener(new TutorialStep3MenuListener(this));
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(gms.stage);
    gms.stage.allowPickUp();
    gms.getMenuBar().setListener(null);
  }

}
