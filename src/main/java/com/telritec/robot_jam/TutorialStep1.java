/*
 * Opens a tutorial run with a welcome dialog on the main menu stage.
 */
package com.telritec.robot_jam;

class TutorialStep1 extends Tutorial.Step
{
  final Tutorial tutorial;
  final MainMenuScreen mms;

  TutorialStep1(Tutorial tutorial_, MainMenuScreen mms_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    mms = mms_;
  }

  @Override
  public void enter()
  {
    // This is the one step that passes true for with_cancel, so its Cancel button stops the run
    // and its OK button advances.
    tutorial.showMessage("Welcome!\n" +
      "\n" +
      "This is a short tutorial\n" +
      "to get you started.\n", mms.stage, tutorial.centerX(310), 200, true);
  }
}
