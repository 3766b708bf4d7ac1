/*
 * Shows the current song's robots in a two-row, three-column grid and lets the player drag them
 * between slots, the Repo and off the grid. show() fills the grid from the song's stage
 * assignments, builds a controller, a switch and an arrow for each slot plus a MenuBar, then syncs
 * the widgets. GameStage turns touches into drags of one robot held in its dragged field, which
 * render() also reads so it can draw that robot last. The RobotGrid reached through game is the
 * shared state: the stage, the click listeners and render() all read its slots, and updateSlots()
 * must run after any change so the slot widgets match it.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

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
    /**
     * Callers pass the row first and the column second, whatever the parameter names say; this one
     * fires after a power switch has toggled its robot.
     */
    public void onSlotClicked(int x, int y) { }
    public void onArrowClicked(int x, int y) { }
    /**
     * Fires only when a robot lands on an empty slot, not when it returns to its own slot or goes
     * back to the Repo.
     */
    public void onRobotPlaced(int x, int y) { }
  }

  /**
   * The stage of the Robot Stage screen. blockPickUp() and allowPickUp() bracket the tutorial steps that show on it;
   * addRobot puts a docked robot on the stage.
   */
  class GameStage extends Stage {
    /** The robot following the finger, or null. */
    private Robot dragged;
    /** The slot the dragged robot was picked up from, or -1 when it came from the Repo. */
    private int fromRow = -1;
    private int fromCol = -1;
    /**
     * Checked only at touch-down, so blocking does not end a drag already under way.
     */
    private boolean pickUpAllowed = true;
    /**
     * Reused by toWorld on every touch rather than allocating a new vector.
     */
    private final Vector3 touchPoint = new Vector3();

    GameStage(Viewport viewport) {
      super(viewport, game.getSpriteBatch());
    }

    /** Stops robots on the stage from being picked up. */
    void blockPickUp() {
      pickUpAllowed = false;
    }

    /** Lets robots on the stage be picked up again. */
    void allowPickUp() {
      pickUpAllowed = true;
    }

    /** The robot, docked until now, follows the finger until it is dropped. */
    void addRobot(Robot robot) {
      // Any robot already being dragged is replaced. A fromRow of -1 marks a Repo origin, so a
      // drop off the grid or on a filled slot docks the robot again instead of sending it to a
      // slot.
      dragged = robot;
      fromRow = -1;
      fromCol = -1;
    }

    /** The row and column of the slot rectangle holding the point, or null off the grid. */
    private int[] slotAt(Vector3 point) {
      // Each slot rectangle is half-open and the first match in row-major order wins. With
      // columnX[0] at 0 and columnEndX[0] at 400, a point at x 399 is in column 0 and a point at x
      // 400 is not.
      RobotGrid grid = game.getRobotGrid();
      for (int row = 0; row < 2; row++) {
        for (int col = 0; col < 3; col++) {
          if (point.x >= grid.columnX[col] && point.x < grid.columnEndX[col]
              && point.y >= grid.rowY[row] && point.y < grid.rowEndY[row]) {
            return new int[] {row, col};
          }
        }
      }
      return null;
    }

    private Vector3 toWorld(int screenX, int screenY) {
      touchPoint.a(screenX, screenY, 0);
      return game.getViewport().a(touchPoint);
    }

    @Override
    public boolean a(int keycode) {
      // Any keycode other than 4 goes to super unchanged. Keycode 4 is always consumed here: it
      // closes an open dialog, and it presses the menu bar's back only when no dialog is showing.
      if (keycode != 4) return super.a(keycode);
      if (menuBar.isDialogVisible()) {
        menuBar.hideDialog();
      } else {
        menuBar.pressBack();
      }
      return true;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
      // super runs first so that widgets under the touch get it, and only a touch none of them
      // handled can start a pickup.
      boolean handled = super.a(screenX, screenY, pointer, button);
      Vector3 point = toWorld(screenX, screenY);
      // A robot on the stage is picked up by a touch on its slot that no widget takes.
      if (dragged == null && !handled && pickUpAllowed && m().hit(point.x, point.y) == null) {
        int[] slot = slotAt(point);
        if (slot != null && game.getRobotGrid().getSlot(slot[0], slot[1]) != null) {
          // The robot stays in its slot while it is dragged, and only the drop decides whether
          // that slot is cleared; this is why render() skips drawing it in the slot.
          dragged = game.getRobotGrid().getSlot(slot[0], slot[1]);
          fromRow = slot[0];
          fromCol = slot[1];
        }
      }
      if (dragged == null) return handled;
      // Both a fresh pickup and a robot handed over by addRobot jump to the touch point, and the
      // touch counts as consumed even if a widget had handled it.
      dragged.setPosition(point.x, point.y);
      return true;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
      // With nothing dragged, drag events reach the stage as usual; during a drag they only move
      // the robot.
      if (dragged == null) return super.a(screenX, screenY, pointer);
      Vector3 point = toWorld(screenX, screenY);
      dragged.setPosition(point.x, point.y);
      return true;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
      // dragged is cleared before the drop is resolved, so the robot is released on every path.
      boolean handled = super.b(screenX, screenY, pointer, button);
      if (dragged == null) return handled;
      Robot robot = dragged;
      dragged = null;
      Vector3 point = toWorld(screenX, screenY);
      RobotGrid grid = game.getRobotGrid();
      int[] slot = slotAt(point);
      int row = slot == null ? -1 : slot[0];
      int col = slot == null ? -1 : slot[1];
      // A robot dropped back on its own slot meets a filled slot, because pickup never cleared it,
      // so it takes the second branch. A Repo robot dropped on a filled slot takes the last branch
      // and is docked again. Example: picked up from row 0, column 1 and dropped on an empty row
      // 1, column 2, it is removed from 0,1, placed at 1,2 and scaled to the metronome's bpm.
      if (row != -1 && grid.getSlot(row, col) == null) {
        // Dropped on an empty slot: plugged in there, leaving the slot it came from.
        if (fromRow != -1) grid.removeRobot(fromRow, fromCol);
        grid.placeRobot(robot, row, col);
        robot.setScale(game.getMetronome().getBpm());
        UiAssets.getClick5Sound().a(1f);
        updateSlots();
        if (listener != null) listener.onRobotPlaced(row, col);
      } else if (row != -1 && fromRow != -1) {
        // Dropped on a filled slot: back to the slot it came from.
        grid.placeRobot(robot, fromRow, fromCol);
      } else {
        // Dropped off the grid: unplugged and back to the Repo.
        if (fromRow != -1) {
          grid.removeRobot(fromRow, fromCol);
          robot.stopDance();
          UiAssets.getUnplugSound().a(1f);
          updateSlots();
        }
        // A robot unplugged from a slot and a Repo robot dropped anywhere but an empty slot both
        // end up DOCKED.
        menuBar.setRobotState(robot, MenuBar.RobotButton.State.DOCKED);
      }
      return true;
    }
  }

  /**
   * Rebuilt on every show(); render() reads its dragged field.
   */
  GameStage stage;
  /**
   * Indexed [row][col] like the grid. updateSlots casts these entries to ImageButton, so only
   * ImageButtons may be stored here.
   */
  Actor[][] toggleButtons = new Actor[2][3];
  Actor[][] arrowButtons = new Actor[2][3];
  Sprite[][] controllerSprites = new Sprite[2][3];
  /**
   * Drawn in place of the controller whenever a slot is empty.
   */
  private Sprite[][] unpluggedSprites = new Sprite[2][3];
  private Sprite background;
  private MenuBar menuBar;
  /**
   * May be null; every call site checks it.
   */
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

  @Override
  public void show() {
    stage = new GameStage(game.getViewport());
    Gdx.d.a(stage);
    Gdx.d.b(true);
    background = UiAssets.loadSprite("data/background.png");
    PatternCollection.loadIcons();

    // The current song's robots go into their slots. A robot of an earlier song that this song
    // doesn't place leaves its slot; the song's own empty slots stay as they are.
    RobotGrid grid = game.getRobotGrid();
    Song song = game.getSongManager().getCurrentSong();
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 3; col++) {
        String name = song.getStageAssignment(row, col);
        // A name the roster can't find is handled exactly like an empty assignment.
        Robot robot = name == null || name.isEmpty() ? null : game.getRoster().findRobot(name);
        if (robot != null) {
          grid.placeRobot(robot, row, col);
          robot.setScale(game.getMetronome().getBpm());
        } else if (grid.getSlot(row, col) != null) {
          grid.removeRobot(row, col);
        }
      }
    }

    // Each slot's controller, with its power switch, pattern up button and pattern label.
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 3; col++) {
        // Final copies of row and col let each click listener built in this pass keep its own
        // slot.
        final int r = row;
        final int c = col;
        // All widgets of a slot are placed from this x and y. With columnX 0 and rowY 0, the
        // controller sits at (110, 0), the switch at (240, 220) and the arrow at (240, 145), and
        // render() puts the robot's label at (240, 95).
        float x = grid.columnX[col] + 110;
        float y = grid.rowY[row];
        controllerSprites[row][col] = UiAssets.loadSprite("data/controller.png");
        controllerSprites[row][col].b(x, y);
        unpluggedSprites[row][col] = UiAssets.loadSprite("data/controller_unplugged.png");
        unpluggedSprites[row][col].b(x, y);

        com.badlogic.gdx.scenes.scene2d.utils.l off = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/off.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l on = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/on.png"));
        final ImageButton toggle = new ImageButton(off, off, on);
        toggle.a(new ClickListener() {
          @Override
          public void b(InputEvent event, float x, float y) {
            // Assumes the slot holds a robot when clicked, since updateSlots leaves the switch of
            // an empty slot unshown.
            Robot robot = game.getRobotGrid().getSlot(r, c);
            UiAssets.getClick4Sound().a(1f);
            robot.toggleDance();
            // Armed follows the dancing state that was just toggled, so the two flags are equal
            // after every click.
            robot.setArmed(robot.isDancing());
            toggle.d(robot.isDancing());
            if (listener != null) listener.onSlotClicked(r, c);
          }
        });
        toggle.a(x + 130, y + 220);
        toggleButtons[row][col] = toggle;
        stage.b(toggle);

        ImageButton arrow = UiAssets.createSimpleImageButtonStyle("data/arrow_up.png", null);
        arrow.a(new ClickListener() {
          @Override
          public void b(InputEvent event, float x, float y) {
            UiAssets.getClick7Sound().a(1f);
            game.getRobotGrid().getSlot(r, c).nextPattern();
            if (listener != null) listener.onArrowClicked(r, c);
          }
        });
        arrow.a(x + 130, y + 145);
        arrowButtons[row][col] = arrow;
        stage.b(arrow);
      }
    }

    // The MenuBar is built once every slot widget is on the stage. Robots already in the grid are
    // then marked ONSTAGE; all other states are left as MenuBar sets them.
    menuBar = new MenuBar(game, stage);
    for (Robot robot : game.getRoster().getRobots()) {
      if (grid.findRow(robot) != -1) menuBar.setRobotState(robot, MenuBar.RobotButton.State.ONSTAGE);
    }
    // Runs last, because it touches all six entries of both button arrays.
    updateSlots();
  }

  /** An empty slot shows no switch and no arrow; a switch is on while its robot dances. */
  private void updateSlots() {
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 3; col++) {
        Robot robot = game.getRobotGrid().getSlot(row, col);
        toggleButtons[row][col].a(robot != null);
        arrowButtons[row][col].a(robot != null);
        ((ImageButton) toggleButtons[row][col]).d(robot != null && robot.isDancing());
      }
    }
  }

  @Override
  public void render(float delta) {
    clearScreen();

    // Slots are drawn in grid order, and the dragged robot is held back until after the loop so it
    // draws over the other slots.
    com.badlogic.gdx.graphics.g2d.k sb = game.getSpriteBatch();
    OrthographicCamera camera = game.getCamera();
    camera.a();
    sb.a(camera.f);
    sb.a();
    background.a(sb);

    RobotGrid grid = game.getRobotGrid();
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 3; col++) {
        Robot robot = grid.getSlot(row, col);
        if (robot == null) {
          unpluggedSprites[row][col].a(sb);
          continue;
        }
        controllerSprites[row][col].a(sb);
        // The label is re-placed every frame at 130 right of and 95 above the controller sprite.
        Sprite label = robot.getOffImage();
        label.b(controllerSprites[row][col].b() + 130, controllerSprites[row][col].c() + 95);
        label.a(sb);
        if (robot != stage.dragged) robot.render(delta);
      }
    }
    if (stage.dragged != null) stage.dragged.render(delta);
    sb.b();

    // The stage is drawn after the batch section, so switches and arrows appear over the
    // controllers.
    stage.a(delta);
    stage.a();
  }

  @Override
  public void pause() {
    // Stopping the metronome here pairs with resume() starting it again.
    game.getMetronome().stop();
    // No save happens while the tutorial runs.
    if (!game.getTutorial().isRunning())
      game.getSongManager().saveCurrentSong();
  }

  @Override
  public void resume() {
    game.getMetronome().start();
  }
}
