/*
 * Advances on any tempo change the menu bar reports, whatever the new value.
 */
package com.telritec.robot_jam;

class TutorialStep21MenuListener extends MenuBar.MenuListener
{
  final TutorialStep21 step;

  TutorialStep21MenuListener(TutorialStep21 step_) {step = step_;}

  @Override
  public void onTempoChanged() {step.tutorial.advance();}

}
