package com.telritec.robot_jam;

class TutorialStep5 extends Tutorial.Step
{
  final Tutorial tutorial;
  final PatternScreen pattern_screen;

  TutorialStep5(Tutorial tutorial_, PatternScreen pattern_screen_) {
    tutorial_.super();
    tutorial = tutorial_;
    pattern_screen = pattern_screen_;
  }

  @Override
  public void enter()
  {
    // Apply the tempo saved in the tempo slider step.
    tutorial.game.getMetronome().setBpm(tutorial.tempo);
    // The same tempo is also given to the current song.
    tutorial.game.getSongManager().getCurrentSong().setBpm(tutorial.tempo);

    // Both flags are off while only the message shows; exit() sets both back to true.
    pattern_screen.setInputFlags(false, false);
    tutorial.showMessage("Here is the Robot Lab,\n" +
      "where you program your\n" +
      "robots to make music.", pattern_screen.stage, tutorial.centerX(320), 282, false);
  }

  @Override
  public void exit()
  {
    super.exit();
    pattern_screen.setInputFlags(true, true);
  }
}
