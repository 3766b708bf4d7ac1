/*
 * After a three-second pause following the first grid edit, explains that the preset pattern was
 * copied to a user pattern. OK advances.
 */
package com.telritec.robot_jam;

class TutorialStep9 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;

  TutorialStep9(Tutorial tutorial_, PatternScreen pattern_screen_) {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
  }

  @Override
  public void enter()
  {
    // Input flags stay as the grid step's exit left them, both on; only the stage actors are made
    // untouchable.
    disableTouchExcept(pattern_screen.stage, null);
    // Once the tutorial has been finished before, the dialog shows at once instead.
    showAfterDelay(pattern_screen.stage, 3.0f);
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(pattern_screen.stage);
  }

  @Override
  public void onShown()
  {
    tutorial.showMessage("Notice that the preset pattern\n" +
      "was copied to a user pattern,\n" +
      "which can be modified.", pattern_screen.stage, tutorial.centerX(350), 450, false);
  }
}
