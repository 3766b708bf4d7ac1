/*
 * Introduces the Keyboard in the Lab. Every stage actor is untouchable and only the second input
 * flag is on. The step advances on the first row trigger the Lab reports.
 */
package com.telritec.robot_jam;

class TutorialStep6 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;

  TutorialStep6(Tutorial tutorial_, PatternScreen pattern_screen_) {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
  }

  @Override
  public void enter()
  {
    disableTouchExcept(pattern_screen.stage, null);
    pattern_screen.setInputFlags(false, true);

    // Worked example: with noteRadius 20 the arrow starts at x 56 facing left, and the label sits
    // at x 256, 144 below the arrow's y.
    float x = 2 * pattern_screen.noteRadius + 16;
    tutorial.showArrow(pattern_screen.stage, x, 410, true);
    tutorial.showLabel("This is the Keyboard. Use\n" +
      "it to play the robot's sounds.\n" +
      "\n" +
      "Try it now!", pattern_screen.stage, x + 200, 410 - 144);

    pattern_screen.setListener(new TutorialStep6PatternListener(this));
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(pattern_screen.stage);
    // Both flags go back on and the listener is cleared, so the Lab behaves normally after this
    // step.
    pattern_screen.setInputFlags(true, true);
    pattern_screen.setListener(null);
  }
}
