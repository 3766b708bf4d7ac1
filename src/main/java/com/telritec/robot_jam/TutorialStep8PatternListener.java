/*
 * Advances on the first pattern edit reported while this listener is set; the step's exit clears
 * it.
 */
package com.telritec.robot_jam;

class TutorialStep8PatternListener extends PatternScreen.PatternListener
{
  final TutorialStep8 step;

  TutorialStep8PatternListener(TutorialStep8 step_) {step = step_;}

  @Override
  public void onPatternEdit()
  {
    step.tutorial.advance();
  }
}
