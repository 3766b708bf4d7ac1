package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;

class TutorialStep18 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep18(Tutorial t, GameScreen g)
  {
    t.super();
    tutorial = t;
    gms = g;
  }

  @Override
  public void enter()
  {
    // Disable touch event for _all_ objects, then enable the one you want.
    disableTouchExcept(gms.stage, gms.toggleButtons[1][1]);
    gms.stage.blockPickUp();

    // Draw attention to power switch with animated arrow.
    Sprite ctrl = gms.controllerSprites[1][1];
    float x0 = ctrl.b();
    float y0 = ctrl.c();
    // Offsets from the controller sprite; the arrow faces left, so x is used as given.
    float x = x0 + 195;
    float y = y0 + 250;
    tutorial.showArrow(gms.stage, x, y, true);
    tutorial.showLabel("This is Crash.\n" +
      "\n" +
      "Tap his power switch\n" +
      "to turn him on.", gms.stage, tutorial.centerX(350), 140);

    // The listener is cleared in exit() so later slot clicks do not advance.
    gms.setListener(new TutorialStep18BoardListener(this));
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
