/*
 * Advances when the menu bar reports the Robot Lab button pressed.
 */
package com.telritec.robot_jam;

class TutorialStep4MenuListener extends MenuBar.MenuListener
{
  final TutorialStep4 step;

  TutorialStep4MenuListener(TutorialStep4 step_) {step = step_;}

  @Override
  public void onLabPressed()
  {
    step.tutorial.advance();
  }

}
