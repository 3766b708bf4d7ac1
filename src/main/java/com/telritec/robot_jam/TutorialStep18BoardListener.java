/*
 * Advances only for the slot at (1, 1), where the tutorial stage puts Crash; clicks on other slots
 * are ignored.
 */
package com.telritec.robot_jam;

class TutorialStep18BoardListener extends GameScreen.BoardListener
{
  final TutorialStep18 step;

  TutorialStep18BoardListener(TutorialStep18 step_) {step = step_;}

  @Override
  public void onSlotClicked(int x, int y)
  {
    if (x == 1 && y == 1)
      step.tutorial.advance();
  }
}
