/*
 * Asks the player to edit Crash's pattern on the Note Grid and advances on the first edit the Lab
 * reports.
 */
package com.telritec.robot_jam;

class TutorialStep8 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;

  TutorialStep8(Tutorial tutorial_, PatternScreen pattern_screen_) {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
  }

  @Override
  public void enter()
  {
    disableTouchExcept(pattern_screen.stage, null);
    // Unlike the earlier Lab steps, both input flags are on here, while the stage actors stay
    // untouchable.
    pattern_screen.setInputFlags(true, true);
    tutorial.showLabel("This is the Note Grid.\n" +
      "Tap a few circles to\n" +
      "change Crash's pattern.", pattern_screen.stage, tutorial.centerX(300), 495);
    pattern_screen.setListener(new TutorialStep8PatternListener(this));
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(pattern_screen.stage);
    pattern_screen.setInputFlags(true, true);
    pattern_screen.setListener(null);
  }
}
