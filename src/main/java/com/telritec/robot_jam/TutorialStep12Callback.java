/*
 * Advances when the menu reports a song named exactly "ROBOT SHUFFLE"; other names are ignored.
 */
package com.telritec.robot_jam;

class TutorialStep12Callback extends MainMenuScreen.MainMenuCallback
{
  final TutorialStep12 step;

  TutorialStep12Callback(TutorialStep12 step_) {step = step_;}

  @Override
  public void onSongNamed(String name)
  {
    if (name.equals("ROBOT SHUFFLE"))
      step.tutorial.advance();
  }
}
