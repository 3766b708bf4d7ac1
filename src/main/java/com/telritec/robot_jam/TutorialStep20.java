package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;

class TutorialStep20 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep20(Tutorial t, GameScreen g)
  {
    t.super();
    tutorial = t;
    gms = g;
  }

  @Override
  public void enter()
  {
    // Disable touch event for _all_ objects, then enable the one you want.
    disableTouchExcept(gms.stage, gms.arrowButtons[1][1]);
    gms.stage.blockPickUp();

    // Draw attention to the Pattern Up button with animated arrow.
    Sprite ctrl = gms.controllerSprites[1][1];
    float x0 = ctrl.b();
    float y0 = ctrl.c();
    // Same x offset as step 18, but 175 above the sprite instead of 250.
    float x = x0 + 195;
    float y = y0 + 175;
    tutorial.showArrow(gms.stage, x, y, true);
    tutorial.showLabel(
      "Crash comes with 3 preset\n" +
      "patterns: P1, P2, and P3.\n" +
      "\n" +
      "Tap the Pattern Up button\n" +
      "to change Crash's active\n" +
      "pattern.", gms.stage, tutorial.centerX(380), 60);

    gms.setListener(new TutorialStep20BoardListener(this));
  }

  @Override
  public void exit()
  {
    super.exit();
    enableTouch(gms.stage);
    gms.stage.allowPickUp();
    gms.setListener(null);
  }

}
