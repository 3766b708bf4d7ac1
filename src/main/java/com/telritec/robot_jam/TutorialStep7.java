/*
 * Pauses 1.5 seconds after the keyboard step with stage touch off, then shows a dialog whose OK
 * advances.
 */
package com.telritec.robot_jam;

class TutorialStep7 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;

  TutorialStep7(Tutorial tutorial_, PatternScreen pattern_screen_) {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
  }

  @Override
  public void enter()
  {
    // These are the same flags as the keyboard step, so the input it allowed keeps working during
    // the pause.
    pattern_screen.setInputFlags(false, true);
    disableTouchExcept(pattern_screen.stage, null);
    showAfterDelay(pattern_screen.stage, 1.5f);
  }

  @Override
  public void exit()
  {
    super.exit();
    pattern_screen.setInputFlags(true, true);
    // Flags are restored before touch here, the reverse order of the other steps; both end enabled
    // either way.
    enableTouch(pattern_screen.stage);
  }

  @Override
  public void onShown()
  {
    tutorial.showMessage("Tap \"OK\" to continue.", pattern_screen.stage, tutorial.centerX(350), 282, false);
  }

}
