/*
 * Advances on the first row trigger the Lab reports while this listener is installed.
 */
package com.telritec.robot_jam;

class TutorialStep6PatternListener extends PatternScreen.PatternListener
{
  final TutorialStep6 step;

  TutorialStep6PatternListener(TutorialStep6 step_) {step = step_;}

  @Override
  public void onRowTrigger()
  {
    step.tutorial.advance();
  }
}
