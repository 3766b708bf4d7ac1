/*
 * Advances whenever the menu bar reports a back press while this listener is set.
 */
package com.telritec.robot_jam;

class TutorialStep3MenuListener extends MenuBar.MenuListener
{
  final TutorialStep3 step;

  TutorialStep3MenuListener(TutorialStep3 step_) {step = step_;}

  @Override
  public void onBackPressed()
  {
    step.tutorial.advance();
  }

}
