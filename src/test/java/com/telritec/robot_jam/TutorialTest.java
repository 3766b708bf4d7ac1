/*
 * Drives the tutorial from start to end on a Robolectric landscape device through the Phone
 * helpers, which launch the game, find widgets by their text, tap stage points and run frames for
 * a given number of seconds. Each kind of step has its own checker. message asserts a dialog with
 * no arrow and taps OK, pointsOut asserts a label with the arrow, and afterDelay asserts that a
 * step stays hidden until its delay has passed. walkToTheLab and walkTheLab chain these checkers
 * in step order, so a test must enter the first with Welcome showing and the second with the Lab's
 * first message next. The tests share the app's main_prefs preferences: launch_count decides
 * whether a launch starts the tutorial by itself, and tutorial_done records a finished run.
 */
package com.telritec.robot_jam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.lang.reflect.Field;

/**
 * The tutorial, run as a player runs it: from the first launch and the TUTORIAL button, each step's
 * message, arrow or label and what it waits for, the intro, Cancel, the done flag and the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class TutorialTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores launch_count as 1 with commit, which writes before it returns, so the next
     * launchToMenu starts past the first launch and the tutorial waits for the TUTORIAL button;
     * call it before launching.
     */
    private static void pastTheFirstLaunch() {
        context().getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).commit();
    }

    private static boolean tutorialDone() {
        // A missing key reads as false, so a fresh install counts as not done.
        return context().getSharedPreferences("main_prefs", Context.MODE_PRIVATE).getBoolean("tutorial_done", false);
    }

    private static Tutorial tutorial() {
        return Phone.game().getTutorial();
    }

    /** Whether the display shows a widget whose text contains the given text. */
    private static boolean shows(String text) {
        for (String line : Phone.display(Phone.stage())) if (line.contains(text)) return true;
        return false;
    }

    /** Whether the tutorial's pointing arrow is on the screen's stage. */
    private static boolean arrowShown() {
        try {
            // Reads the private arrow field by reflection; if the field is renamed or removed, the
            // lookup throws and every caller fails with an AssertionError instead of reading as no
            // arrow.
            Field field = Tutorial.class.getDeclaredField("arrow");
            field.setAccessible(true);
            Actor arrow = (Actor) field.get(tutorial());
            return arrow.e() == Phone.stage() && arrow.j();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(String button) {
        TextButton found = Phone.find(TextButton.class, button);
        // The failure message names the current screen and every displayed text, to show where the
        // run left its path.
        assertNotNull("no " + button + " button on " + Phone.screen() + ": " + Phone.display(Phone.stage()), found);
        Phone.tap(found);
    }

    /** A step's message: its dialog shows, with no arrow; OK goes on. */
    private static void message(String text) {
        assertTrue(text + " on " + Phone.display(Phone.stage()), shows(text));
        assertFalse(arrowShown());
        tap("OK");
        // Checks that the dialog is gone after OK, so a step cannot pass while its text stays up.
        assertFalse(shows(text));
    }

    /** A step that waits its delay before it shows, unless the tutorial was done before. */
    private static void afterDelay(double seconds, boolean delays, String text) {
        if (delays) {
            // Runs to 0.2 s short of the delay, checks that the step is hidden, then runs 0.3 s
            // more, ending 0.1 s past the delay: a 1.5 s step must be hidden at 1.3 s and shown at
            // 1.6 s.
            Phone.run(seconds - 0.2);
            assertFalse(text + " before its delay", shows(text));
            Phone.run(0.3);
        }
        // With delays false the step must show at once, as on a run after a finished one.
        assertTrue(text + " on " + Phone.display(Phone.stage()), shows(text));
    }

    /** A step's label with the arrow pointing at what the step waits for. */
    private static void pointsOut(String text) {
        assertTrue(text + " on " + Phone.display(Phone.stage()), shows(text));
        assertTrue(arrowShown());
    }

    /** Drops the song list down and taps the song. */
    private static void pickSong(String name) {
        // A null text finds the first SelectBox, so the helper relies on the menu having only one.
        SelectBox<?> songs = Phone.find(SelectBox.class, null);
        Phone.tap(songs);
        List<?> list = songs.J();
        float x = list.stageX() + list.m() / 2;
        // Rows are spaced evenly by list.C().b and counted from the top, while stage y grows
        // upward, so index i lands at the fraction 1 - (i + 0.5) / list.C().b of the height; with
        // i = 0 and list.C().b = 4 that is 0.875. A name not in the list gives indexOf -1 and a
        // point above the list.
        float y = list.stageY() + list.n() * (1 - (Phone.items(list).indexOf(name) + 0.5f) / list.C().b);
        Phone.tap(x, y);
    }

    private static float[] slotCentre(RobotGrid grid, int row, int col) {
        // The centre of slot (row, col) is the midpoint of its start and end coordinates on each
        // axis.
        return new float[] {(grid.columnX[col] + grid.columnEndX[col]) / 2f, (grid.rowY[row] + grid.rowEndY[row]) / 2f};
    }

    private static String[][] stageOf(Song song) {
        // Fixed at 2 rows by 3 columns; the copy lets a later stageOf of the same song be compared
        // with assertArrayEquals.
        String[][] stage = new String[2][3];
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) stage[row][col] = song.getStageAssignment(row, col);
        }
        return stage;
    }

    /** From the Welcome message on the main menu to the Robot Lab's first message. */
    private static void walkToTheLab(boolean delays) {
        RobotJam game = Phone.game();
        MainMenuScreen menu = game.getMenuScreen();

        // Welcome, with Cancel and OK.
        assertTrue(tutorial().isRunning());
        assertNotNull(Phone.find(TextButton.class, "Cancel"));
        message("Welcome!");

        // Choose ROBOT SHUFFLE: only the song list answers, and another song does not go on.
        pointsOut("First let's choose a song.");
        // Tapping JAM! before a song is picked must not leave the menu, because only the song list
        // answers this step.
        Phone.tap(menu.jamButton);
        assertEquals("MainMenuScreen", Phone.screen());
        // Picking another song keeps the step, so only ROBOT SHUFFLE moves it on.
        pickSong("BIT SHIFT");
        assertTrue(shows("First let's choose a song."));
        pickSong("ROBOT SHUFFLE");
        assertFalse(shows("First let's choose a song."));

        // JAM! opens the Robot Stage on ROBOT SHUFFLE, with Crash at (1, 1) and CompuBot in the Repo.
        pointsOut("Now tap the Jam button.");
        Phone.tap(menu.jamButton);
        assertEquals("GameScreen", Phone.screen());
        assertSame(game.getSongManager().getShuffleSong(), game.getSongManager().getCurrentSong());
        GameScreen screen = game.getGameScreen();
        RobotGrid grid = game.getRobotGrid();
        Robot crash = game.getRoster().findRobot("CRASH");
        assertSame(crash, grid.getSlot(1, 1));
        assertEquals(MenuBar.RobotButton.State.DOCKED, GameScreenTest.repoButton("COMPUBOT").getState());
        message("Here is the Robot Stage");

        // Crash's power switch.
        pointsOut("This is Crash.");
        // Compares the state before and after instead of expecting on, so the check holds
        // whichever state Crash starts in.
        boolean dancing = crash.isDancing();
        Phone.tap(screen.toggleButtons[1][1]);
        assertNotEquals(dancing, crash.isDancing());
        assertFalse(shows("This is Crash."));

        // The same text first waits out its delay and is then checked as a message dialog.
        afterDelay(1.0, delays, "each robot has one or more");
        message("each robot has one or more");

        // His pattern arrow.
        pointsOut("Crash comes with 3 preset");
        Pattern pattern = crash.getCurrentPattern();
        Phone.tap(screen.arrowButtons[1][1]);
        assertNotEquals(pattern, crash.getCurrentPattern());
        assertFalse(shows("Crash comes with 3 preset"));

        // The tempo slider.
        afterDelay(1.0, delays, "tempo slider.");
        pointsOut("tempo slider.");
        float tempo = game.getMetronome().getBpm();
        MenuBar menuBar = screen.getMenuBar();
        Slider slider = menuBar.speedSlider;
        // Taps at 0.9 of the slider's height, measured from its bottom; the check needs the tempo
        // to move by more than 0.5.
        Phone.tap(slider.stageX() + slider.m() / 2, slider.stageY() + slider.n() * 0.9f);
        assertNotEquals(tempo, game.getMetronome().getBpm(), 0.5);
        assertFalse(shows("tempo slider."));

        // The Repo button.
        afterDelay(1.0, delays, "Tap the Robot Repo button.");
        pointsOut("Tap the Robot Repo button.");
        Phone.tap(menuBar.repoButton);
        assertTrue(menuBar.controlTable.j());

        // CompuBot, dragged from the Repo onto an empty slot.
        pointsOut("This is CompuBot.");
        MenuBar.RobotButton compuBot = GameScreenTest.repoButton("COMPUBOT");
        // The drag is a down on the centre of CompuBot's Repo button, then a move to the centre of
        // slot (0, 0) and an up there; the 0.05 s run gives the game frames before the slot is
        // read.
        Phone.down(compuBot.stageX() + compuBot.m() / 2, compuBot.stageY() + compuBot.n() / 2);
        float[] to = slotCentre(grid, 0, 0);
        Phone.move(to[0], to[1]);
        Phone.up(to[0], to[1]);
        Phone.run(0.05);
        assertSame(game.getRoster().findRobot("COMPUBOT"), grid.getSlot(0, 0));
        assertFalse(shows("This is CompuBot."));

        // Back hides the Repo.
        pointsOut("hide the Robot Repo.");
        Phone.tap(menuBar.backButton);
        assertFalse(menuBar.controlTable.j());
        assertEquals("GameScreen", Phone.screen());

        // The Lab button opens the Lab, where the tempo from before the slider is back.
        pointsOut("Now tap the Robot Lab");
        Phone.tap(menuBar.toLabButton);
        assertEquals("PatternScreen", Phone.screen());
        // Both the metronome and the song's own bpm must be back at the value read before the
        // slider, within 0.01.
        assertEquals(tempo, game.getMetronome().getBpm(), 0.01);
        assertEquals(tempo, game.getSongManager().getCurrentSong().getBpm(), 0.01);
    }

    /** From the Robot Lab's first message to the main menu. */
    private static void walkTheLab(boolean delays) {
        RobotJam game = Phone.game();
        Robot crash = game.getRoster().findRobot("CRASH");
        Pattern pattern = crash.getCurrentPattern();
        assertSame(crash, game.getRobotGrid().getSlot(1, 1));
        // The Lab's grid: two columns of row triggers, then one column per step; one row per key.
        float columnWidth = (game.getWidth() - 150f) / (pattern.getLength() + 2);
        // There is one band per note of Crash's instrument: a height of 450 with 9 notes gives 50.
        // 1.5 rows is then 75, the centre of band 1, which together with step 2 matches getNote(2,
        // 1).
        float rowHeight = (float) game.getHeight() / crash.getInstrument().getNoteCount();

        message("Here is the Robot Lab");

        // A row trigger on the keyboard.
        pointsOut("This is the Keyboard.");
        Phone.tap(columnWidth * 0.5f, rowHeight * 0.5f);
        assertFalse(shows("This is the Keyboard."));

        afterDelay(1.5, delays, "to continue.");
        message("to continue.");

        // A circle of the note grid: Crash's pattern changes.
        assertTrue(shows("This is the Note Grid."));
        Pattern.NOTE_STATE note = crash.getCurrentPattern().getNote(2, 1);
        Phone.tap(columnWidth * 4.5f, rowHeight * 1.5f);
        assertNotEquals(note, crash.getCurrentPattern().getNote(2, 1));
        assertFalse(shows("This is the Note Grid."));

        afterDelay(3.0, delays, "was copied to a user pattern");
        message("was copied to a user pattern");

        // The summary marks the tutorial done.
        assertTrue(shows("That's enough for now"));
        // The done flag is already stored while the summary shows, before its OK is tapped.
        assertTrue(tutorialDone());
        message("That's enough for now");

        message("Bye!");
        // After Bye! the run ends on the main menu, not on the screen it was on.
        assertEquals("MainMenuScreen", Phone.screen());
        assertFalse(tutorial().isRunning());
    }

    private static void walk(boolean delays) {
        walkToTheLab(delays);
        walkTheLab(delays);
    }

    @Test
    public void theFirstLaunchStartsTheTutorialWhichRunsThroughEveryStepBackToTheMenu() {
        // No pastTheFirstLaunch here, so launch_count is unset and the launch itself opens the
        // tutorial without a TUTORIAL tap.
        Phone.launchToMenu();
        assertFalse(tutorialDone());
        walk(true);
        // Crash, turned on during the run, does not play over the menu.
        assertEquals("[]", GameScreenTest.soundsDuring(0.6).toString());
    }

    @Test
    public void withoutAFreePatternSlotForCrashTheTutorialShowsItsIntroAndDoesNotRun() {
        pastTheFirstLaunch();
        Phone.launchToMenu();
        // Crash's nine user patterns in ROBOT SHUFFLE all hold notes.
        PatternCollection part = Phone.game().getSongManager().getShuffleSong().getPart("CRASH");
        // addUserPattern returns -1 once no more patterns fit, so this loop fills Crash's part to
        // its limit; the next line puts a note in every pattern so that none is free.
        while (part.addUserPattern() != -1) { }
        for (int i = 0; i < part.size(); i++) part.getPattern(i).setNote(0, 0, Pattern.NOTE_STATE.ON);
        assertFalse(part.hasFreeSlot());

        tap("TUTORIAL");
        assertTrue(shows("To run the tutorial, first clear"));
        assertFalse(shows("Welcome!"));
        assertFalse(tutorial().isRunning());
        tap("OK");
        assertFalse(shows("To run the tutorial, first clear"));
        assertFalse(shows("First let's choose"));
        assertFalse(tutorial().isRunning());

        // With one of his patterns cleared, it runs.
        part.getPattern(part.size() - 1).setNote(0, 0, Pattern.NOTE_STATE.OFF);
        // Turning off the only note of the last pattern frees a slot, which is enough for TUTORIAL
        // to start the run.
        tap("TUTORIAL");
        assertTrue(shows("Welcome!"));
        assertTrue(tutorial().isRunning());
    }

    @Test
    public void cancelOnTheFirstStepStopsTheTutorial() {
        pastTheFirstLaunch();
        Phone.launchToMenu();
        tap("TUTORIAL");
        assertTrue(shows("Welcome!"));
        // Cancel on Welcome must leave no later step and no arrow, and must not count as done.
        tap("Cancel");
        assertFalse(shows("Welcome!"));
        assertFalse(shows("First let's choose"));
        assertFalse(arrowShown());
        assertFalse(tutorial().isRunning());
        assertFalse(tutorialDone());

        // The menu is the player's again: ROBOT SHUFFLE and JAM! start the song.
        pickSong("ROBOT SHUFFLE");
        Phone.tap(Phone.find(TextButton.class, "JAM!"));
        Phone.run(2.5);
        assertEquals("GameScreen", Phone.screen());
        assertEquals("ROBOT SHUFFLE", Phone.game().getSongManager().getCurrentSong().getName());
    }

    @Test
    public void aFinishedRunIsMarkedDoneAndTheNextRunSkipsTheStepDelays() {
        pastTheFirstLaunch();
        Phone.launchToMenu();
        Song shuffle = Phone.game().getSongManager().getShuffleSong();
        String[][] stage = stageOf(shuffle);
        tap("TUTORIAL");
        walk(true);
        // The first run starts with tutorial_done false, so walk(true) checks every step delay.
        assertTrue(tutorialDone());
        // The run leaves ROBOT SHUFFLE's stage as it found it, CompuBot in the Repo.
        assertArrayEquals(stage, stageOf(shuffle));

        // The second run starts with tutorial_done true, so walk(false) expects every delayed step
        // at once.
        tap("TUTORIAL");
        walk(false);
    }

    @Test
    public void theBackKeyStopsARunOnTheMenuAndInTheLab() {
        pastTheFirstLaunch();
        Phone.launchToMenu();

        // On the menu: the step's label and arrow go, and the menu answers as usual.
        tap("TUTORIAL");
        // OK on Welcome leads to the song step.
        tap("OK");
        assertTrue(shows("First let's choose a song."));
        // Back while a label step shows stops the run; the activity must not finish, so the game
        // takes the back key here.
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertFalse(tutorial().isRunning());
        assertFalse(shows("First let's choose a song."));
        assertFalse(arrowShown());
        assertFalse(Phone.controller.get().isFinishing());
        pickSong("ROBOT SHUFFLE");
        assertFalse(shows("Now tap the Jam button."));

        // In the Lab: back to the menu, stopped. The player's ROBOT SHUFFLE has CompuBot on the
        // stage; the run lays out its own stage and puts the player's back when it stops.
        Song shuffle = Phone.game().getSongManager().getShuffleSong();
        // Putting CompuBot at (0, 1) makes the player's stage differ from the one the run lays
        // out, so the final compare shows that it was put back.
        shuffle.setStageAssignment(0, 1, "COMPUBOT");
        String[][] stage = stageOf(shuffle);
        tap("TUTORIAL");
        walkToTheLab(true);
        // OK on the Lab's first message reaches the Keyboard step.
        tap("OK");
        assertTrue(shows("This is the Keyboard."));
        // The app's pause saves nothing while the tutorial runs.
        Phone.controller.pause();
        Phone.controller.resume();
        assertFalse(com.badlogic.gdx.Gdx.e.d("songs/").e());
        // Back in the Lab returns to the menu and restores the stage saved before the run.
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals("MainMenuScreen", Phone.screen());
        assertFalse(tutorial().isRunning());
        assertFalse(tutorialDone());
        assertArrayEquals(stage, stageOf(shuffle));

        // A new run starts from the first step.
        tap("TUTORIAL");
        // A stopped run does not resume where it stopped: Welcome shows, and no later step.
        assertTrue(shows("Welcome!"));
        assertFalse(shows("First let's choose"));
    }
}
