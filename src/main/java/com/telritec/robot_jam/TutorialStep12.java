/*
 * Asks the player to pick 'Robot Shuffle' on the main menu. Only the song list accepts touch, an
 * arrow and label point at it, and a menu callback advances when that song is chosen.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

class TutorialStep12 extends Tutorial.Step
{
  final Tutorial tutorial;
  final MainMenuScreen mms;

  TutorialStep12(Tutorial tutorial_, MainMenuScreen mms_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    mms = mms_;
  }

  @Override
  public void enter()
  {
    SelectBox<Song> song_list = mms.songList;
    disableTouchExcept(mms.stage, song_list);

    float x = song_list.k() - 30;
    float y0 = song_list.l();
    float y1 = y0 + song_list.n() / 2;
    tutorial.showArrow(mms.stage, x, y1, false);
    // The label starts 370 left of the arrow but never left of x 0.
    float text_x = Math.max(0, x - 370);
    tutorial.showLabel("First let's choose\n" +
      "a song.\n" +
      "\n" +
      "Select the song\n" +
      "'Robot Shuffle'.", mms.stage, text_x, y1 + 98);

    // Exit sets the callback back to null, so later song choices no longer drive the tutorial.
    mms.setCallback(new TutorialStep12Callback(this));
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(mms.stage);
    mms.setCallback(null);
  }

}
