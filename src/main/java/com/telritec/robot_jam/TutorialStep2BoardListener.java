/*
 * Advances on any robot placement; the slot coordinates (x, y) are not checked.
 */
package com.telritec.robot_jam;

class TutorialStep2BoardListener extends GameScreen.BoardListener
{
  final TutorialStep2 step;

  TutorialStep2BoardListener(TutorialStep2 step_) {step = step_;}

  @Override
  public void onRobotPlaced(int x, int y)
  {
    step.tutorial.advance();
  }

}
