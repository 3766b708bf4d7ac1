/*
 * Advances only on the pattern arrow of slot (1, 1), Crash's slot; arrows of other slots are
 * ignored.
 */
package com.telritec.robot_jam;

class TutorialStep20BoardListener extends GameScreen.BoardListener
{
  final TutorialStep20 step;

  TutorialStep20BoardListener(TutorialStep20 step_) {step = step_;}

  @Override
  public void onArrowClicked(int x, int y)
  {
    if (x == 1 && y == 1)
      step.tutorial.advance();
  }
}
