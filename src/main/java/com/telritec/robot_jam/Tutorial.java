package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

/** A controller which demonstrates and teaches how to use the tabs of the game. */
class Tutorial
{
  /**
   * True from start() until stop(), the last advance(), or a failed CRASH check in start().
   */
  private boolean running;
  private ArrayList<Step> steps;
  /**
   * Index into steps of the step whose enter() ran last; start() and stop() reset it to 0.
   */
  private int stepIndex;
  RobotJam game;
  /**
   * Set by the tempo slider step and applied again when the Lab step is entered.
   */
  float tempo;

  private TextureRegion arrowTexture;
  private Image arrow;
  private Label label;
  private Dialog dialog;

  /**
   * Read from preferences only in start(), so a markDone() during a run only affects the next run.
   */
  private boolean tutorialDone;

  /**
   * The stage of ROBOT SHUFFLE that the steps are written for: Crash at (1, 1) for the power switch
   * and pattern arrow steps, CompuBot in the Robot Repo and empty slots for the drag step.
   */
  private static final String[][] TUTORIAL_STAGE = {
    {"", "", "STEAMBOT"},
    {"", "CRASH", "FRANK"},
  };

  /**
   * ROBOT SHUFFLE's stage as the player had it when the run started, or null outside a run. The
   * tutorial lays out its own stage (layOutStage) and puts this back when the run ends, so a run
   * leaves the song's stage as it found it and the next run finds CompuBot in the Repo again.
   */
  private String[][] playerStage;


  Tutorial(RobotJam game)
  {
    running = false;

    this.game = game;
    arrowTexture = new TextureRegion(Assets.loadTexture("data/arrow.png"));
    arrow = new Image(arrowTexture);
    arrow.d(arrow.m() / 2, arrow.n() / 2);

    buildSteps();
  }


  // We define methods that are useful in constructing Tutorial steps.





  // Adjusts X position for centered Labels.
  final int centerX(int w) {return game.getWidth() / 2 - w;}

  void showArrow(Stage stage, float x, float y, boolean left)
  {
    // arrowTexture is shared by every call, so its flip state carries over; it is only flipped
    // when it differs from the requested facing.
    if (arrowTexture.p() != left)
    {
      // Flip horizontally when the facing doesn't match.
      arrowTexture.a(true, false);
    }

    // A left-facing arrow uses x as given; otherwise arrow.m() is subtracted. y is offset by half
    // of arrow.n(), e.g. y 300 and n() 64 give 268.
    float a_x = (left ? x : x - arrow.m());
    float a_y = y - arrow.n() / 2;
    arrow.a(a_x, a_y);
    // Reset to 0f each time, before the action starts, because the same arrow is shown again by
    // later steps.
    arrow.x().L = 0f;
    arrow.a(Actions.a(
      Actions.b(0.4f, Interpolation.e),
      Actions.a(Actions.a(Actions.b(14, 0, 0.4f, Interpolation.v), Actions.b(-14, 0, 0.4f, Interpolation.v)))
    ));
    // The arrow is added again for each step that shows it; Step.exit() removes it.
    stage.b(arrow);
  }

  void showLabel(String text, Stage stage, float x, float y)
  {
    Skin skin = game.getSkin();
    // A new label is made on every call and the field keeps only the latest, so exit() can only
    // remove that one.
    label = new Label(text, skin, "tutorial");
    stage.b(label);
    label.a(text);
    label.a(x, y);
    label.x().L = 0f;
    label.a(Actions.b(0.4f, Interpolation.e));
  }

  // Shows a dialog whose OK button advances to the next step.
  final void showMessage(String msg, Stage stage, float x, float y, boolean with_cancel)
  {
    Runnable a = new Runnable(){@Override public void run(){advance();}};
    showDialog(msg, stage, x, y, with_cancel, a);
  }

  private void showDialog(String msg, final Stage stage, float x, float y, boolean with_cancel, final Runnable action) {
    Skin skin = game.getSkin();
    dialog = new Dialog("", skin, "tutorial")
    {
      @Override
      protected void a(Object result)
      {
        // The result is the Boolean passed with each button: true runs the action, false (Cancel)
        // ends the whole tutorial.
        if (result.equals(true))
          action.run();
        else if (result.equals(false))
          stop();
      }
    };
    dialog.d(false);
    dialog.a(new Label(msg, skin, "ebrima"));

    dialog.I().R().e(60f);
    dialog.I().R().f(15f);

    // Cancel is added before OK, so it comes first in the button row.
    if (with_cancel)
      dialog.a(new TextButton("Cancel", skin, "short"), Boolean.valueOf(false));
    dialog.a(new TextButton("OK", skin, "short"), Boolean.valueOf(true));
    dialog.b(stage);
    dialog.a(x, y);
  }

  // Marks the Tutorial as "done", so later runs skip the step delays.
  final void markDone()
  {
    // Same preference file and key that start() reads.
    Preferences p = Gdx.a.a("main_prefs");
    p.a("tutorial_done", true);
    p.a();
  }



  // End utility methods used by steps.





  /** Checks the current song's "CRASH" entry, which the tutorial needs before it can run. */
  private boolean isCrashPresent()
  {
    return game.getSongManager().getShuffleSong().getPart("CRASH").hasFreeSlot();
  }

  private void showIntro()
  {
    Assets.getPhaseJumpSound().a(1f);
    // Empty action: OK only closes the dialog and no step is entered.
    showDialog("To run the tutorial, first clear\none of Crash's patterns in the\nsong 'Robot Shuffle'.", game.getMenuScreen().stage, centerX(320), 270, false, new Runnable() {@Override public void run() {}});
  }

  // Returns: True if the tutorial is currently showing.
  boolean isRunning() { return running; }

  /** Starts the tutorial from the first step. */
  public void start()
  {
    // Read again on every start, so a run finished earlier skips the step delays.
    tutorialDone = Gdx.a.a("main_prefs").b("tutorial_done", false);

    running = true;
    stepIndex = 0;

    // If the precondition isn't met, explain it and don't run.
    if (!isCrashPresent())
    {
      showIntro();
      // Set back to false so isRunning() is false while only the intro dialog is up.
      running = false;
    }
    else
    {
      // Kept from the first start of a run only: a start during a run (possible after the back
      // key left the Robot Stage for the menu) must not take the tutorial's stage for the player's.
      if (playerStage == null)
        playerStage = stageOf(game.getSongManager().getShuffleSong());
      game.getMenuScreen().songList.d(0);
      // The first step is entered only once CRASH is present.
      steps.get(stepIndex).enter();
      Assets.getPopSound().a(1f);
    }
  }

  // Ends the tutorial, e.g. when the user taps Cancel.
  void stop()
  {
    // Exiting the current step clears its arrow, label, dialog and listener and restores touch.
    steps.get(stepIndex).exit();
    stepIndex = 0;
    Assets.getBackSound().a(1f);
    endRun();
  }

  /**
   * A run ends, finished or stopped, on the main menu: as leaving the Robot Stage for the menu does
   * outside a run, the metronome stops, so the robots turned on during the run don't play over the
   * menu; and ROBOT SHUFFLE gets the player's stage back.
   */
  private void endRun()
  {
    running = false;
    game.getMetronome().stop();
    restoreStage();
  }

  private static String[][] stageOf(Song song)
  {
    String[][] stage = new String[2][3];
    for (int row = 0; row < 2; row++)
      for (int col = 0; col < 3; col++)
        stage[row][col] = song.getStageAssignment(row, col);
    return stage;
  }

  private static void setStage(Song song, String[][] stage)
  {
    for (int row = 0; row < 2; row++)
      for (int col = 0; col < 3; col++)
        song.setStageAssignment(row, col, stage[row][col]);
  }

  /**
   * Gives ROBOT SHUFFLE the stage the steps are written for; called before the Robot Stage shows
   * it, which places the song's robots.
   */
  void layOutStage()
  {
    setStage(game.getSongManager().getShuffleSong(), TUTORIAL_STAGE);
  }

  /**
   * Puts back ROBOT SHUFFLE's stage as the player had it; the Robot Stage places those robots
   * again the next time it shows the song.
   */
  private void restoreStage()
  {
    if (playerStage == null) return;
    setStage(game.getSongManager().getShuffleSong(), playerStage);
    playerStage = null;
  }

  /**
   * Base of every tutorial step; enter() and onShown() do nothing unless overridden. It is an
   * inner class, so subclasses call tutorial_.super().
   */
  class Step
  {
    public void enter() { }
    public void onShown() { }

    // Have every actor in root respond to touch events.
    void enableTouch(Stage root)
    {
      for (Actor actor : root.d())
        actor.a(Touchable.enabled);
    }

    // Calls onShown after a delay, or right away if this tutorial was already seen.
    void showAfterDelay(Stage stage, float time)
    {
      // When the tutorial was already done, onShown() runs at once, inside enter().
      if (tutorialDone)
        onShown();
      else
        stage.a(Actions.a(time, Actions.a(new Runnable() {@Override public void run() {onShown();}})));
    }

    // Disable all touch events, then enable just this one.
    void disableTouchExcept(Stage gc_root, Actor exception)
    {
      for (Actor actor : gc_root.d())
        actor.a(Touchable.disabled);
      // With a null exception no actor is left touchable; anything added to the stage later is not
      // affected.
      if (exception != null) exception.a(Touchable.enabled);
    }

    // Removes the arrow, label and dialog shown by this step.
    public void exit()
    {
      // The arrow is always removed, even if this step never showed it. label and dialog keep the
      // last ones shown, which may come from an earlier step.
      arrow.b();
      arrow.a();
      if (label != null) label.a();
      if (dialog != null) dialog.a();
    }
  }


  /**
   * Called by dialog OK buttons and by the step listeners.
   */
  void advance() {
    Assets.getPopSound().a(1.0f);
    steps.get(stepIndex).exit();
    // After the last step (whose exit() showed the menu) the run ends; stepIndex stays on the last
    // step until start() or stop() resets it.
    if (stepIndex + 1 < steps.size())
    {
      stepIndex++;
      steps.get(stepIndex).enter();
    }
    else
      endRun();
  }

  private void buildSteps()
  {
    // List order is the run order; the class numbers do not follow it.
    steps = new ArrayList<Tutorial.Step>();
    MainMenuScreen mms = game.getMenuScreen();
    steps.add(new TutorialStep1(this, mms));
    steps.add(new TutorialStep12(this, mms));
    steps.add(new TutorialStep16(this, mms));
    // This one GameScreen instance is shared by all the following stage steps.
    GameScreen crash_screen = game.getGameScreen();
    steps.add(new TutorialStep17(this, mms, crash_screen));
    steps.add(new TutorialStep18(this, crash_screen));
    steps.add(new TutorialStep19(this, crash_screen));
    steps.add(new TutorialStep20(this, crash_screen));
    steps.add(new TutorialStep21(this, crash_screen));
    steps.add(new TutorialStep22(this, crash_screen));
    steps.add(new TutorialStep2(this, crash_screen));
    steps.add(new TutorialStep3(this, crash_screen));
    steps.add(new TutorialStep4(this, crash_screen));
    PatternScreen lab = game.getPatternScreen();
    steps.add(new TutorialStep5(this, lab));
    steps.add(new TutorialStep6(this, lab));
    steps.add(new TutorialStep7(this, lab));
    steps.add(new TutorialStep8(this, lab));
    steps.add(new TutorialStep9(this, lab));
    // A single overlay is shared: step 10 adds it to the stage and step 11 removes it.
    final Image overlay = new Image(Assets.loadTexture("data/function_overlay.png"));
    steps.add(new TutorialStep10(this, lab, overlay));
    steps.add(new TutorialStep11(this, lab, overlay));
  }

}
