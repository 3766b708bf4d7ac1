/*
 * Points the player at the Jam button, the only touchable menu actor, and advances when the menu
 * reports it is done.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class TutorialStep16 extends Tutorial.Step
{
  final Tutorial tutorial;
  final MainMenuScreen mms;

  TutorialStep16(Tutorial tutorial_, MainMenuScreen mms_)
  {
    tutorial_.super();
    tutorial = tutorial_;
    mms = mms_;
  }

  @Override
  public void enter()
  {
    TextButton jr = mms.jamButton;
    disableTouchExcept(mms.stage, jr);
    float x = jr.k() - 30;
    float y0 = jr.l();
    float y1 = y0 + jr.n() / 2;
    tutorial.showArrow(mms.stage, x, y1, false);
    tutorial.showLabel("Now tap the\n" +
      "Jam button.", mms.stage, x - 330, y1 + 107);

    // This replaces any menu callback; exit nulls it and makes every menu actor touchable again.
    mms.setCallback(new TutorialStep16Callback(this));
  }

  @Override
  public void exit() {
    super.exit();
    enableTouch(mms.stage);
    mms.setCallback(null);
  }
}
