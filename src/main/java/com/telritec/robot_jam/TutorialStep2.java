/*
 * Teaches dragging CompuBot from the Robot Repo onto the stage. Only the menu bar's control table
 * takes touch, with its up and down buttons turned off. The step advances when a robot is placed.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class TutorialStep2 extends Tutorial.Step
{
  final Tutorial tutorial;
  final GameScreen gms;

  TutorialStep2(Tutorial tutorial_, GameScreen gms_) {
    tutorial_.super();
    tutorial = tutorial_;
    gms = gms_;
  }

  @Override
  public void enter()
  {
    // Disable touch event for _all_ objects, then enable the one you want.
    disableTouchExcept(gms.stage, gms.getMenuBar().controlTable);
    // These two calls come after disableTouchExcept has enabled the table, so this order leaves
    // just these two buttons off inside it.
    gms.getMenuBar().upButton.a(Touchable.disabled);
    gms.getMenuBar().downButton.a(Touchable.disabled);
    gms.stage.blockPickUp();

    // Worked example: on a 1280-wide screen the arrow ends at 1280 - 132 - 30 = 1118 and faces
    // right, since left is false.
    float x = tutorial.game.getWidth() - 132 - 30;
    tutorial.showArrow(gms.stage, x, 640, false);
    tutorial.showLabel("This is CompuBot.\n" +
      "\n" +
      "Drag him to an empty\n" +
      "spot on the stage.", gms.stage, tutorial.centerX(260), 480);

    gms.setListener(new TutorialStep2BoardListener(this));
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
