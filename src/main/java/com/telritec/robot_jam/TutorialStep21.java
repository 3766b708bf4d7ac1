/*
 * Shows the tempo slider after a one-second pause with only the slider touchable, and advances on
 * the first tempo change.
 */
package com.telritec.robot_jam;

class TutorialStep21 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep21(Tutorial t, GameScreen g)
  {
    t.super();
    tutorial = t;
    gms = g;
  }

  @Override
  public void enter()
  {
    disableTouchExcept(gms.stage, gms.getMenuBar().speedSlider);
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
    // The tempo is saved before the player moves the slider, and the first Lab step sets it back
    // on the metronome and the current song.
    tutorial.tempo = tutorial.game.getMetronome().getBpm();
    float x = tutorial.game.getWidth() - 132 - 30;
    tutorial.showArrow(gms.stage, x, 650, false);
    tutorial.showLabel(
      "You can speed up or slow\n" +
      "down the song with the\n" +
      "tempo slider.\n" +
      "\n" +
      "Try it now!", gms.stage, tutorial.centerX(360), 150);
    // The listener is set only once the label shows, so a slider change during the pause does not
    // advance.
    gms.getMenuBar().setListener(new TutorialStep21MenuListener(this));
  }
}
