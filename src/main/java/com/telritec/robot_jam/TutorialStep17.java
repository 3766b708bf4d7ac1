package com.telritec.robot_jam;

class TutorialStep17 extends Tutorial.Step
{
  final Tutorial tutorial;
  final MainMenuScreen mms;
  final GameScreen gms;

  TutorialStep17(Tutorial t, MainMenuScreen m, GameScreen g) {
    t.super();
    tutorial = t;
    mms = m;
    gms = g;
  }

  @Override
  public void enter()
  {
    Song song = tutorial.game.getSongManager().getShuffleSong();
    // The stage steps need Crash at (1, 1) and CompuBot in the Repo, whatever the player's stage.
    tutorial.layOutStage();
    // Selects the same song that isCrashPresent() checked.
    mms.selectSong(song);

    // The dialog is added after this call, so its buttons stay touchable.
    disableTouchExcept(gms.stage, null);
    // Paired with gms.stage.allowPickUp() in exit().
    gms.stage.blockPickUp();

    tutorial.showMessage("Here is the Robot Stage,\n" +
      "where your robots\n" +
      "make music together.\n", gms.stage, tutorial.centerX(400), 100, false);
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(gms.stage);
    gms.stage.allowPickUp();
  }
}
