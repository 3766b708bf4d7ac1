package com.telritec.robot_jam;

/**
 * The Robot Stage: the robots of the current song on a 2 x 3 grid of slots, each slot with its
 * power switch, controller and pattern arrows, beside the menu bar.
 */
class GameScreen extends BaseScreen {

  /**
   * Hooks fired by the stage's slots. All default to no-ops, so a subclass overrides only what it
   * needs.
   */
  static class BoardListener {
    public void onSlotClicked(int x, int y) { }
    public void onArrowClicked(int x, int y) { }
    public void onRobotPlaced(int x, int y) { }
  }

  /**
   * The stage of the Robot Stage screen. p() and q() bracket the tutorial steps that show on it;
   * addRobot puts a docked robot on the stage.
   */
  class GameStage extends com.badlogic.gdx.scenes.scene2d.g {
    GameStage(com.badlogic.gdx.utils.b.b viewport) {
      super(viewport, game.getSpriteBatch());
    }

    void p() {
    }

    void q() {
    }

    void addRobot(Robot robot) {
    }
  }

  GameStage stage;
  com.badlogic.gdx.scenes.scene2d.b[][] toggleButtons = new com.badlogic.gdx.scenes.scene2d.b[2][3];
  com.badlogic.gdx.scenes.scene2d.b[][] arrowButtons = new com.badlogic.gdx.scenes.scene2d.b[2][3];
  com.badlogic.gdx.graphics.g2d.j[][] controllerSprites = new com.badlogic.gdx.graphics.g2d.j[2][3];
  private MenuBar menuBar;
  private BoardListener listener;

  GameScreen(RobotJam game) {
    super(game);
  }

  MenuBar getMenuBar() {
    return menuBar;
  }

  void setListener(BoardListener listener) {
    this.listener = listener;
  }
}
