/*
 * Sends the player from the Robot Stage to the Robot Lab. Only the Lab button takes touch, and
 * pressing it advances to the Lab steps.
 */
package com.telritec.robot_jam;

class TutorialStep4 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep4(Tutorial tutorial_, GameScreen gms_) {
    tutorial_.super();
    tutorial = tutorial_;
    gms = gms_;
  }

  @Override
  public void enter()
  {
    // Disable touch event for _all_ objects, then enable the one you want.
    disableTouchExcept(gms.stage, gms.getMenuBar().toLabButton);
    gms.stage.blockPickUp();

    float x = tutorial.game.getWidth() - 132 - 30;
    // At y 250 this arrow sits between the Repo arrow at 410 and the back arrow at 85 from earlier
    // steps.
    tutorial.showArrow(gms.stage, x, 250, false);
    tutorial.showLabel("Now tap the Robot Lab\n" +
      "button.", gms.stage, tutorial.centerX(280), 280);

    gms.getMenuBar().setListener(new TutorialStep4MenuListener(this));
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
