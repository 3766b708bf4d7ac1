/*
 * Advances as soon as the menu bar reports the Robot Repo button pressed.
 */
package com.telritec.robot_jam;

class TutorialStep22MenuListener extends MenuBar.MenuListener
{
  final TutorialStep22 step;

  TutorialStep22MenuListener(TutorialStep22 step_) {step = step_;}

  @Override
  public void onRepoPressed()
  {
    step.tutorial.advance();
  }
}
