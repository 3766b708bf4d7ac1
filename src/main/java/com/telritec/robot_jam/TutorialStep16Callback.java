/*
 * Advances from the main menu to the Robot Stage steps when the menu signals onDone.
 */
package com.telritec.robot_jam;

class TutorialStep16Callback extends MainMenuScreen.MainMenuCallback
{
  final TutorialStep16 step;

  TutorialStep16Callback(TutorialStep16 step_) {step = step_;}


  @Override
  public void onDone()
  {
    step.tutorial.advance();
  }

}
