/*
 * Introduces patterns after a one-second pause while all Robot Stage touch and robot pick-up are
 * blocked. The dialog's OK advances.
 */
package com.telritec.robot_jam;

class TutorialStep19 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep19(Tutorial t, GameScreen g) {
    t.super();
    tutorial = t;
    gms = g;
  }

  @Override
  public void enter()
  {
    disableTouchExcept(gms.stage, null);
    gms.stage.blockPickUp();
    // If the tutorial was finished before, the message appears at once with no pause.
    showAfterDelay(gms.stage, 1.0f);
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(gms.stage);
    gms.stage.allowPickUp();
  }

  @Override
  public void onShown()
  {
    tutorial.showMessage("For each song, each robot\n" +
      "has one or more \"patterns\",\n" +
      "or sequences of notes.", gms.stage, tutorial.centerX(410), 80, false);
  }

}
