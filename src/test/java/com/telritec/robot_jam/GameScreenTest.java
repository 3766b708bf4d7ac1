/*
 * Drives the running app through Phone to check the Robot Stage: jam() launches on a chosen song
 * and taps JAM!, and the tests then act on the GameScreen, RobotGrid, menu bar and Metronome it
 * returns. soundsDuring counts sounds by sleeping in real time and reading the "Sound" log
 * entries, because the metronome plays off the test thread. repoButton and slotCentre turn a robot
 * name or a grid slot into something a test can tap or drag to. Each test starts from jam("ROBOT
 * SHUFFLE") and relies on that song's three-robot layout.
 */
package com.telritec.robot_jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The jam, the Robot Stage and its menu bar, and the DEV song's fix-songs button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GameScreenTest {

    /** Launches with the song selected, as after an earlier jam, and taps JAM!. */
    static RobotJam jam(String song) {
        Context context = RuntimeEnvironment.getApplication();
        // A launch count of 1 makes the launch not count as the first one; MainMenuTest shows that
        // cleared prefs bring up the "Welcome!" tutorial instead of the plain menu.
        context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).commit();
        // The song is stored as the last one selected, so the menu opens on it and the JAM! tap
        // starts that song.
        context.getSharedPreferences("UI", Context.MODE_PRIVATE).edit().putString("SELECTED_SONG", song).commit();
        Phone.launchToMenu();
        Phone.tap(Phone.find(TextButton.class, "JAM!"));
        // Running 2.5 s of app time after the tap lets the screen change finish, so callers can
        // check that GameScreen is showing.
        Phone.run(2.5);
        return Phone.game();
    }

    /** The sounds played while the given real time passes (the metronome ticks on its own thread). */
    static List<String> soundsDuring(double seconds) {
        // Clearing the log first makes only the sounds logged during this sleep count.
        ShadowLog.clear();
        try {
            // A real sleep rather than Phone.run, because the notes are played by a thread that
            // runs on its own clock.
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<String> sounds = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only entries tagged "Sound" are kept, with the whole message; the Lab tests instead
            // keep just its second word.
            if (item.tag.equals("Sound")) sounds.add(item.msg);
        }
        return sounds;
    }

    /**
     * Searches the Group actors two levels below controlTable, as E() yields them, for the
     * RobotButton whose robot has the given name; the first match is returned, and no match throws
     * an AssertionError naming the robot, so the test fails there.
     */
    static MenuBar.RobotButton repoButton(String robot) {
        for (Actor actor : Phone.game().getGameScreen().getMenuBar().controlTable.E()) {
            if (!(actor instanceof com.badlogic.gdx.scenes.scene2d.Group)) continue;
            for (Actor row : ((com.badlogic.gdx.scenes.scene2d.Group) actor).E()) {
                if (!(row instanceof com.badlogic.gdx.scenes.scene2d.Group)) continue;
                for (Actor button : ((com.badlogic.gdx.scenes.scene2d.Group) row).E()) {
                    if (button instanceof MenuBar.RobotButton
                            && ((MenuBar.RobotButton) button).getRobot().getName().equals(robot)) {
                        return (MenuBar.RobotButton) button;
                    }
                }
            }
        }
        throw new AssertionError("no Repo button for " + robot);
    }

    /**
     * Midpoint of the slot's column and row bounds; for example, columnX 100 and columnEndX 200
     * give 150, and likewise for the row.
     */
    private static float[] slotCentre(RobotGrid grid, int row, int col) {
        return new float[] {(grid.columnX[col] + grid.columnEndX[col]) / 2f, (grid.rowY[row] + grid.rowEndY[row]) / 2f};
    }

    @Test
    public void jamPutsTheSongsRobotsOnTheStageAndTheirSwitchesPlayThem() {
        RobotJam game = jam("ROBOT SHUFFLE");
        assertEquals("GameScreen", Phone.screen());
        GameScreen screen = game.getGameScreen();
        RobotGrid grid = game.getRobotGrid();
        Song song = game.getSongManager().getCurrentSong();
        assertEquals("ROBOT SHUFFLE", song.getName());
        // The 2 by 3 grid is checked slot by slot: the robot standing there must match the song's
        // assignment, and both its toggle and arrow buttons answer j() true exactly when a robot
        // stands there.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                String name = song.getStageAssignment(row, col);
                Robot robot = grid.getSlot(row, col);
                // A null or empty assignment both mean an empty slot, so either one must match a
                // slot that holds no robot.
                assertEquals(name == null || name.isEmpty() ? null : name, robot == null ? null : robot.getName());
                assertEquals(robot != null, screen.toggleButtons[row][col].j());
                assertEquals(robot != null, screen.arrowButtons[row][col].j());
            }
        }
        // ROBOT SHUFFLE places three robots, so CRASH shows as on stage in the Repo while
        // COMPUBOT, not placed, stays docked.
        assertEquals(3, grid.getFilledCount());
        assertEquals(MenuBar.RobotButton.State.ONSTAGE, repoButton("CRASH").getState());
        assertEquals(MenuBar.RobotButton.State.DOCKED, repoButton("COMPUBOT").getState());

        // Every robot starts off; Crash's power switch turns him on, and his notes play on the beat.
        assertTrue(soundsDuring(1).isEmpty());
        Robot crash = grid.getSlot(1, 1);
        Phone.tap(screen.toggleButtons[1][1]);
        assertTrue(crash.isDancing());
        // In 2.1 s at the song's tempo at least two notes must sound; only a lower bound is
        // checked, because the exact count depends on where the beat falls.
        List<String> notes = soundsDuring(2.1);
        assertTrue(notes.toString(), notes.size() >= 2);

        // The pattern arrow moves him to his next pattern, with its label.
        Pattern first = crash.getCurrentPattern();
        Sprite label = crash.getOffImage();
        Phone.tap(screen.arrowButtons[1][1]);
        assertNotEquals(first, crash.getCurrentPattern());
        assertNotEquals(label, crash.getOffImage());

        // Off again, he is silent.
        Phone.tap(screen.toggleButtons[1][1]);
        assertFalse(crash.isDancing());
        // Turned off again, he must play nothing for a full second.
        assertTrue(soundsDuring(1).isEmpty());
    }

    @Test
    public void robotsAreUnpluggedOffTheGridAndPlacedFromTheRepo() {
        RobotJam game = jam("ROBOT SHUFFLE");
        GameScreen screen = game.getGameScreen();
        RobotGrid grid = game.getRobotGrid();
        Song song = game.getSongManager().getCurrentSong();
        // Frank is kept so that after he is unplugged and placed again the test can check it is
        // the same Robot object that returns.
        Robot frank = grid.getSlot(1, 2);

        // Frank, picked up from his slot and dropped off the grid, leaves the stage for the Repo.
        float[] from = slotCentre(grid, 1, 2);
        // The press is offset from the slot's centre by the values passed and still picks up Frank
        // from slot (1, 2); the release at (600, 410) lands off the grid.
        Phone.down(from[0] - 80, from[1] - 100);
        Phone.move(600, 410);
        Phone.up(600, 410);
        assertNull(grid.getSlot(1, 2));
        // Unplugging writes an empty string, not null, into the song's assignment for that slot.
        assertEquals("", song.getStageAssignment(1, 2));
        assertFalse(screen.toggleButtons[1][2].j());
        assertEquals(MenuBar.RobotButton.State.DOCKED, repoButton("FRANK").getState());

        // From the Repo, he is dragged onto an empty slot.
        Phone.tap(game.getGameScreen().getMenuBar().repoButton);
        MenuBar.RobotButton button = repoButton("FRANK");
        Phone.down(button.stageX() + 10, button.stageY() + 10);
        // Pressing a Repo button already puts it in the ONSTAGE state, before the robot is dropped
        // anywhere.
        assertEquals(MenuBar.RobotButton.State.ONSTAGE, button.getState());
        float[] to = slotCentre(grid, 0, 0);
        Phone.move(to[0], to[1]);
        Phone.up(to[0], to[1]);
        assertSame(frank, grid.getSlot(0, 0));
        assertEquals("FRANK", song.getStageAssignment(0, 0));
        assertTrue(screen.toggleButtons[0][0].j());

        // Dropped on a filled slot, a robot goes back where it was; blockPickUp() keeps it from being picked up.
        Phone.down(to[0], to[1]);
        float[] crash = slotCentre(grid, 1, 1);
        // The drop lands on Crash's occupied slot, so Frank must still be in (0, 0) afterwards.
        Phone.up(crash[0], crash[1]);
        assertSame(frank, grid.getSlot(0, 0));
        // With pick-up blocked, the same press and off-grid release that unplugged him before now
        // leaves him in his slot.
        screen.stage.blockPickUp();
        Phone.down(to[0], to[1]);
        Phone.up(600, 410);
        assertSame(frank, grid.getSlot(0, 0));
    }

    @Test
    public void theTempoSliderSetsTheMetronomeAndTheSongsBpm() {
        RobotJam game = jam("ROBOT SHUFFLE");
        Slider slider = game.getGameScreen().getMenuBar().speedSlider;
        // A tap at the slider's middle gives 250 bpm, and the song's own bpm changes with the
        // metronome's.
        Phone.tap(slider.stageX() + slider.m() / 2, slider.stageY() + slider.n() / 2);
        assertEquals(250, game.getMetronome().getBpm(), 0.5);
        assertEquals(250, game.getSongManager().getCurrentSong().getBpm(), 0.5);
        // A tap 4 units above the slider's stageY gives about 200 bpm; a tolerance of 3 allows for
        // the gap between the tap and the slider's end.
        Phone.tap(slider.stageX() + slider.m() / 2, slider.stageY() + 4);
        assertEquals(200, game.getMetronome().getBpm(), 3);
    }

    @Test
    public void backClosesTheShopThenTheRepoThenLeavesForTheMenuAndTheLabComesBack() {
        RobotJam game = jam("ROBOT SHUFFLE");
        MenuBar menuBar = game.getGameScreen().getMenuBar();

        // The Lab, and back to the same robots.
        Robot crash = game.getRobotGrid().getSlot(1, 1);
        // Crash is switched on before the Lab is opened, to check that the round trip keeps his
        // playing state and the toggle's a_() state.
        Phone.tap(game.getGameScreen().toggleButtons[1][1]);
        Phone.tap(menuBar.toLabButton);
        assertEquals("PatternScreen", Phone.screen());
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals("GameScreen", Phone.screen());
        assertSame(crash, game.getRobotGrid().getSlot(1, 1));
        assertTrue(crash.isDancing());
        assertTrue(((com.badlogic.gdx.scenes.scene2d.ui.Button) game.getGameScreen().toggleButtons[1][1]).a_());
        // From here on the test uses the menu bar the stage has after the round trip, not the
        // earlier reference.
        menuBar = game.getGameScreen().getMenuBar();

        // The Repo list scrolls; an unbought robot in it opens the shop; back closes the shop, then the
        // list, then the stage.
        Phone.tap(menuBar.repoButton);
        // BERTHA's position is taken before scrolling; down must raise her stageY, and up must
        // bring it back to within 0.01 of this value.
        float top = repoButton("BERTHA").stageY();
        Phone.tap(menuBar.downButton);
        assertTrue(repoButton("BERTHA").stageY() > top);
        Phone.tap(menuBar.upButton);
        assertEquals(top, repoButton("BERTHA").stageY(), 0.01);
        Phone.tap(menuBar.downButton);
        // BERTHA is not bought here, so tapping her in the Repo opens the shop dialog after a
        // second of app time.
        Phone.tap(repoButton("BERTHA"));
        Phone.run(1);
        assertTrue(menuBar.isDialogVisible());
        Phone.key(KeyEvent.KEYCODE_BACK);
        Phone.run(1);
        assertFalse(menuBar.isDialogVisible());
        assertEquals("GameScreen", Phone.screen());
        // The second back closes the Repo list and leaves repoButton answering j() true, still on
        // the stage; only the third leaves for the menu.
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(menuBar.repoButton.j());
        assertEquals("GameScreen", Phone.screen());
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals("MainMenuScreen", Phone.screen());
        // Leaving the stage for the menu clears the metronome's scheduled task.
        assertNull(game.getMetronome().scheduledTask);
    }

    @Test
    public void aSongNamedDevShowsTheFixSongsButtonWhichResetsThePatterns() throws Exception {
        // A Song named "DEV" is written with Java serialization into songs/7 before the launch, so
        // it is read in with the saved songs.
        File songs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "songs");
        songs.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(songs, "7")))) {
            out.writeObject(new Song("DEV"));
        }
        RobotJam game = jam("ROBOT SHUFFLE");
        assertTrue(RobotJam.isDebugBuild());
        Actor fixSongs = null;
        // The fix-songs button is found as the ImageButton on the stage for which both k() and l()
        // return 0; if several match, the last one wins.
        for (Actor actor : Phone.stage().d()) {
            if (actor instanceof ImageButton && actor.k() == 0 && actor.l() == 0) fixSongs = actor;
        }
        assertNotNull(fixSongs);
        Robot crash = game.getRoster().findRobot("CRASH");
        int patterns = crash.patterns.size();
        Phone.tap(fixSongs);
        // Tapping it must leave Crash with more patterns than before.
        assertTrue(crash.patterns.size() > patterns);
    }
}
