/*
 * Ends the Lab part of the tutorial with a summary dialog beside an overlay image while Lab input
 * is off. It also stores the tutorial as done in the main preferences. The overlay is shared with
 * the next step, which removes it.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class TutorialStep10 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;
  final Image overlay;

  TutorialStep10(Tutorial tutorial_, PatternScreen pattern_screen_, Image overlay_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
    overlay = overlay_;
  }

  @Override
  public void enter()
  {
    // Both Lab input flags stay off while the summary shows, and exit turns them back on.
    pattern_screen.setInputFlags(false, false);

    // Place the overlay below the screen; it slides up after a delay.
    int x = tutorial.game.getWidth() - 615;
    // The overlay starts 600 below the bottom edge, so it stays out of view until it moves to y
    // 50.
    float y0 = -600.0f;
    overlay.a(x, y0);
    pattern_screen.stage.b(overlay);

    // Show a tutorial summary
    int msg_x = Math.max(0, x - 560);
    // Worked example: on a 1280-wide screen x is 665 and the dialog sits at 105. Below 1175 wide,
    // Math.max holds it at 0.
    tutorial.showMessage("That's enough for now,\n" +
      "but there's a lot more\n" +
      "you can do in the Lab.",
      pattern_screen.stage, msg_x, 450, false);

    float y1 = 50.0f;
    overlay.a(Actions.a(Actions.d(1.0f), Actions.a(x, y1, 0.5f)));

    // Stored before the last step, so tutorialDone reads true at the next start() and
    // showAfterDelay calls onShown at once.
    tutorial.markDone();
  }

  @Override
  public void exit()
  {
    super.exit();
    // The overlay is left on the stage here because the farewell step reuses it and removes it in
    // its own exit.
    pattern_screen.setInputFlags(true, true);
  }
}
