/*
 * Final step: shows a farewell dialog in the Lab, placed like the summary. Its OK removes the
 * shared overlay, restores Lab input and returns to the main menu.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class TutorialStep11 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;
  final Image overlay;

  TutorialStep11(Tutorial tutorial_, PatternScreen pattern_screen_, Image overlay_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
    overlay = overlay_;
  }

  @Override
  public void enter()
  {
    pattern_screen.setInputFlags(false, false);
    // This uses the same position rule as the summary step, so the two dialogs line up
    // horizontally.
    int x = tutorial.game.getWidth() - 615;
    int msg_x = Math.max(0, x - 560);
    tutorial.showMessage(
      "Run the tutorial again\n" +
      "when you want to\n" +
      "refresh your memory.\n" +
      "\n" +
      "Bye!", pattern_screen.stage, msg_x, 380, false);
  }

  @Override
  public void exit()
  {
    super.exit();
    overlay.a();

    pattern_screen.setInputFlags(true, true);

    // advance() calls this exit before endRun, so the menu shows first, and then the metronome
    // stops and the player's stage comes back.
    tutorial.game.showMenuScreen();
  }
}
