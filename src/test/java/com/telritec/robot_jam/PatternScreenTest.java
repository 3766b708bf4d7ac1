/*
 * Checks the Robot Lab after jamming ROBOT SHUFFLE and tapping the stage's Lab button: openLab
 * records Crash, Steambot and Frank from their slots, and the tests then tap the Lab's grid and
 * sidebar and read its private fields by reflection. tapCell turns a grid column and note row into
 * a tap position, and the sidebar helpers find buttons at the positions PatternScreen.show gives
 * them, so a change to that layout must be made here too. Sounds are read from the "Sound" log
 * entries the tap itself produces, and dialogs count as shown only while they are on a stage.
 */
package com.telritec.robot_jam;

import static com.telritec.robot_jam.GameScreenTest.jam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/** The Robot Lab, from the Robot Stage's Lab button, with ROBOT SHUFFLE's robots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class PatternScreenTest {

    /**
     * Short names for the two note states the asserts compare against.
     */
    private static final Pattern.NOTE_STATE ON = Pattern.NOTE_STATE.ON;
    private static final Pattern.NOTE_STATE OFF = Pattern.NOTE_STATE.OFF;

    /**
     * Set by openLab at the start of each test and read by the helpers below.
     */
    private RobotJam game;
    private PatternScreen lab;
    private Robot crash;
    private Robot steambot;
    private Robot frank;

    /** Jams ROBOT SHUFFLE and opens the Lab from the stage's Lab button. */
    private void openLab() {
        game = jam("ROBOT SHUFFLE");
        // ROBOT SHUFFLE puts Crash at (1, 1), Steambot at (0, 2) and Frank at (1, 2).
        crash = game.getRobotGrid().getSlot(1, 1);
        steambot = game.getRobotGrid().getSlot(0, 2);
        frank = game.getRobotGrid().getSlot(1, 2);
        Phone.tap(game.getGameScreen().getMenuBar().toLabButton);
        assertEquals("PatternScreen", Phone.screen());
        lab = game.getPatternScreen();
    }

    /** The Lab's own state, which it keeps private. */
    @SuppressWarnings("unchecked")
    private <T> T state(String name) {
        try {
            // tracks, selectedTrack and dialog are private to PatternScreen, so they are read
            // through reflection and any lookup failure fails the test.
            java.lang.reflect.Field field = PatternScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(lab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private com.badlogic.gdx.utils.Array<Robot> tracks() {
        return state("tracks");
    }

    private Robot selected() {
        // The selected robot is the entry of tracks at the selectedTrack index, fetched with a().
        return tracks().a(this.<Integer>state("selectedTrack"));
    }

    private com.badlogic.gdx.scenes.scene2d.ui.Dialog dialog() {
        return state("dialog");
    }

    /** The Lab's sidebar button at (x, y), where PatternScreen.show places it (any x when NaN). */
    private ImageButton button(float x, float y) {
        for (Actor actor : lab.stage.d()) {
            // A NaN x matches any button with that y, and the first match in the stage's order is
            // returned.
            if (actor instanceof ImageButton && actor.l() == y && (Float.isNaN(x) || actor.k() == x)) {
                return (ImageButton) actor;
            }
        }
        throw new AssertionError("no button at " + x + ", " + y);
    }

    /**
     * Each sidebar button is found by the offset from the game's width, and the height, that
     * PatternScreen.show places it at; the two must change together.
     */
    private ImageButton leftButton() {
        return button(game.getWidth() - 139, 565);
    }

    private ImageButton rightButton() {
        return button(game.getWidth() - 45 - 16, 565);
    }

    private ImageButton activeToggle() {
        return button(game.getWidth() - 139, 488);
    }

    private ImageButton soloButton() {
        return button(game.getWidth() - 68, 488);
    }

    private ImageButton recordButton() {
        return button(game.getWidth() - 103, 410);
    }

    private ImageButton newPatternButton() {
        return button(game.getWidth() - 150 + 20, 329);
    }

    private ImageButton duplicateButton() {
        return button(game.getWidth() - 150 + 87, 329);
    }

    private ImageButton patternSelLeft() {
        return button(game.getWidth() - 150 + 15, 159);
    }

    private ImageButton patternSelRight() {
        return button(game.getWidth() - 150 + 82, 159);
    }

    private ImageButton backButton() {
        return button(Float.NaN, 28);
    }

    /**
     * A tap on the grid cell of the selected track (32 steps after the two trigger columns, left of
     * the 150-wide sidebar; one row per note); column 0 and 1 are the row triggers, step s is column
     * s + 2.
     */
    private void tapCell(int column, int row) {
        // There are 34 columns, two trigger columns and 32 steps, across the width left of the
        // sidebar; with a width of 950 a column is 800 / 34, about 23.5, so column 7, step 5, is
        // tapped at 7.5 × 23.5, about 176.
        float columnWidth = (game.getWidth() - 150) / 34f;
        // Row height divides the game's height by the selected robot's note count; with 12 notes
        // and a height of 480 a row is 40, so row 2 is tapped at 100.
        float rowHeight = game.getHeight() / (float) selected().getInstrument().getNoteCount();
        Phone.tap((column + 0.5f) * columnWidth, (row + 0.5f) * rowHeight);
    }

    /** The sounds the action plays at once. */
    private static List<String> sounds(Runnable action) {
        ShadowLog.clear();
        action.run();
        List<String> sounds = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the second space-separated word of each message is kept, which the asserts
            // compare with a sound file path.
            if (item.tag.equals("Sound")) sounds.add(item.msg.split(" ")[1]);
        }
        return sounds;
    }

    private static boolean showing(Actor actor) {
        // Counts as showing only when j() is true and e() is not null.
        return actor.j() && actor.e() != null;
    }

    @Test
    public void gridTouchesTurnAStepOnAndOffOnAUserCopyOfThePreset() {
        openLab();
        assertSame(crash, selected());
        assertTrue(crash.isCurrentFlagged());
        Pattern preset = crash.getCurrentPattern();
        // The first three patterns are presets, so the rest are user patterns.
        int userPatterns = crash.patterns.size() - 3;
        assertEquals(OFF, preset.getNote(5, 2));

        // The first touch moves Crash to a user copy of the preset, says so, and turns the step on.
        tapCell(5 + 2, 2);
        assertFalse(crash.isCurrentFlagged());
        Pattern mine = crash.getCurrentPattern();
        assertNotSame(preset, mine);
        assertNotNull(Phone.find(Label.class, "Created new pattern."));
        assertEquals(ON, mine.getNote(5, 2));
        assertEquals(OFF, preset.getNote(5, 2));
        // Every other cell of the copy must equal the preset, so the edit touches exactly one
        // note.
        for (int step = 0; step < 32; step++) {
            for (int note = 0; note < 12; note++) {
                if (step != 5 || note != 2) assertEquals(preset.getNote(step, note), mine.getNote(step, note));
            }
        }

        // The second turns it off, on the same pattern; the message fades.
        tapCell(5 + 2, 2);
        assertSame(mine, crash.getCurrentPattern());
        assertEquals(OFF, mine.getNote(5, 2));
        tapCell(31 + 2, 11);
        assertEquals(ON, mine.getNote(31, 11));
        Phone.run(2.5);
        assertNull(Phone.find(Label.class, "Created new pattern."));

        // With every user slot holding notes, a preset can't be edited: the no-room dialog shows.
        for (int i = userPatterns + 1; i < 9; i++) Phone.tap(duplicateButton());
        assertEquals(3 + 9, crash.patterns.size());
        // From the last user pattern, the right arrow goes back to pattern 0, a preset, so Crash
        // is flagged again.
        Phone.tap(patternSelRight());
        assertTrue(crash.isCurrentFlagged());
        tapCell(5 + 2, 2);
        // Editing the preset now shows the no-room dialog, and the preset keeps the note off and
        // stays current.
        assertTrue(showing(dialog()));
        assertSame(preset, crash.getCurrentPattern());
        assertEquals(OFF, preset.getNote(5, 2));
        Phone.tap(Phone.find(TextButton.class, "OK"));
        assertFalse(showing(dialog()));
    }

    @Test
    public void rowTriggersPlayTheirNoteAndRecordItAtTheMetronomesStep() {
        openLab();
        Pattern preset = crash.getCurrentPattern();
        // Trigger column 0 on row 1 plays the snare, and column 1 on row 3 plays the open hat:
        // both columns play their row's note at once.
        List<String> sounds = sounds(() -> tapCell(0, 1));
        assertEquals(List.of("data/sounds/snare.wav"), sounds);
        assertEquals(List.of("data/sounds/hat_open.wav"), sounds(() -> tapCell(1, 3)));
        // Trigger taps on a preset play sound but don't switch Crash to a user copy.
        assertTrue(crash.isCurrentFlagged());
        assertSame(preset, crash.getCurrentPattern());
        // Record is not offered while a preset is current.
        assertFalse(recordButton().j());

        // On a new pattern, record is offered; on, it sets Crash playing and writes the note too.
        Phone.tap(newPatternButton());
        assertTrue(crash.getCurrentPattern().isEmpty());
        assertTrue(recordButton().j());
        Phone.tap(recordButton());
        assertTrue(recordButton().a_());
        assertTrue(crash.isDancing());
        assertTrue(activeToggle().a_());
        // The metronome's step before and after the tap bounds where the note may be written.
        int before = game.getMetronome().getCurrentStep();
        sounds = sounds(() -> tapCell(0, 3));
        int after = game.getMetronome().getCurrentStep();
        assertTrue(sounds.toString(), sounds.contains("data/sounds/hat_open.wav"));
        List<Integer> steps = new ArrayList<>();
        for (int step = 0; step < 32; step++) {
            if (crash.getCurrentPattern().getNote(step, 3) == ON) steps.add(step);
        }
        assertEquals(1, steps.size());
        int step = steps.get(0);
        // Steps are compared modulo 32 to allow for the wrap: with before 30, after 1 and the note
        // on step 31, (31 - 30 + 32) % 32 = 1 is at most (1 - 30 + 32) % 32 = 3.
        assertTrue(before + " <= " + step + " <= " + after, (step - before + 32) % 32 <= (after - before + 32) % 32);
    }

    @Test
    public void trackArrowsWrapAndActiveAndSoloSetWhoPlays() {
        openLab();
        assertEquals(3, tracks().b);
        assertTrue(tracks().indexOf(steambot) >= 0 && tracks().indexOf(frank) >= 0);
        assertSame(crash, tracks().a(0));
        Robot second = tracks().a(1);
        Robot third = tracks().a(2);
        // Left from the first track wraps to the last.
        Phone.tap(leftButton());
        assertSame(third, selected());
        Phone.tap(rightButton());
        assertSame(crash, selected());
        Phone.tap(rightButton());
        assertSame(second, selected());
        Phone.tap(rightButton());
        // Two more rights from the second track go to the third and then wrap to Crash.
        Phone.tap(rightButton());
        assertSame(crash, selected());

        // The active toggle turns the selected robot on and off, and shows whether it plays.
        assertFalse(crash.isDancing());
        Phone.tap(activeToggle());
        assertTrue(crash.isDancing());
        assertTrue(activeToggle().a_());
        Phone.tap(activeToggle());
        assertFalse(crash.isDancing());
        // Crash is left on, and the move to the second track must show that track's own toggle,
        // off, not Crash's.
        Phone.tap(activeToggle());
        Phone.tap(rightButton());
        assertFalse(activeToggle().a_());
        Phone.tap(activeToggle());
        assertTrue(second.isDancing());

        // Solo stops the others and keeps the selected robot playing; when it ends, they come back.
        Phone.tap(soloButton());
        assertTrue(second.isDancing());
        assertFalse(crash.isDancing() || third.isDancing());
        // When solo ends, the robots that were playing before it, Crash and the second track, play
        // again, while the third, never switched on, stays off.
        Phone.tap(soloButton());
        assertTrue(crash.isDancing() && second.isDancing());
        assertFalse(third.isDancing());
    }

    @Test
    public void newDuplicateAndSelectorChangeThePatternAndItsHeaderLabel() {
        openLab();
        Sprite[] presetLabels = UiAssets.getPresetSmallIcons();
        Sprite[] userLabels = UiAssets.getUserSmallIcons();
        // A short run of app time comes before the first label is read.
        Phone.run(0.05);
        assertSame(presetLabels[0], selected().getCurrentImage());

        // The pattern selector wraps both ways: right from 0 gives 1, and two lefts from 1 pass 0
        // and land on the last pattern.
        Phone.tap(patternSelRight());
        assertEquals(1, crash.patternIndex);
        assertSame(presetLabels[1], selected().getCurrentImage());
        Phone.tap(patternSelLeft());
        Phone.tap(patternSelLeft());
        assertEquals(crash.patterns.size() - 1, crash.patternIndex);
        Phone.tap(patternSelRight());
        assertEquals(0, crash.patternIndex);

        // New pattern: an empty user pattern, with its own label.
        int size = crash.patterns.size();
        Phone.tap(newPatternButton());
        assertEquals(size + 1, crash.patterns.size());
        assertEquals(size, crash.patternIndex);
        assertTrue(crash.getCurrentPattern().isEmpty());
        // User labels are indexed by pattern index minus the three presets, so the new pattern at
        // index size uses userLabels[size - 3].
        assertSame(userLabels[size - 3], selected().getCurrentImage());

        // Duplicate copies the preset into the empty user pattern, then into new ones; nine is all.
        Phone.tap(patternSelRight());
        Pattern preset = crash.getCurrentPattern();
        Phone.tap(duplicateButton());
        // The empty user pattern is reused for the copy, so the label stays userLabels[size - 3]
        // and no pattern is appended.
        assertSame(userLabels[size - 3], selected().getCurrentImage());
        assertFalse(crash.isCurrentFlagged());
        assertFalse(crash.getCurrentPattern().isEmpty());
        assertNotSame(preset, crash.getCurrentPattern());
        // Eight more copies bring the user patterns to nine, and the new-pattern button is hidden
        // after that.
        for (int i = 0; i < 8; i++) Phone.tap(duplicateButton());
        assertEquals(3 + 9, crash.patterns.size());
        assertFalse(newPatternButton().j());
        assertFalse(showing(dialog()));
        Pattern last = crash.getCurrentPattern();
        // A tenth duplicate shows the no-room dialog and leaves the current pattern as it was.
        Phone.tap(duplicateButton());
        assertTrue(showing(dialog()));
        assertSame(last, crash.getCurrentPattern());
        // Back closes only the dialog; the Lab stays open.
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertFalse(showing(dialog()));
        assertEquals("PatternScreen", Phone.screen());
        assertSame(userLabels[8], selected().getCurrentImage());
    }

    @Test
    public void backReturnsToTheStageAndPauseSavesTheEditedSong() throws Exception {
        openLab();
        // The Lab's back button and the back key both return to the stage.
        Phone.tap(backButton());
        assertEquals("GameScreen", Phone.screen());
        Phone.tap(game.getGameScreen().getMenuBar().toLabButton);
        assertEquals("PatternScreen", Phone.screen());
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals("GameScreen", Phone.screen());
        Phone.tap(game.getGameScreen().getMenuBar().toLabButton);

        // Editing step 9 on row 4 moves Crash to a user copy of the preset.
        tapCell(9 + 2, 4);
        // User pattern index within the CRASH part of the saved song: the pattern index minus the
        // three presets.
        int index = crash.patternIndex - 3;
        // Pausing saves the jammed preset as songs/ROBOT_SHUFFLE_user, under the song's own name,
        // and clears the metronome's task; resuming schedules it again and stays in the Lab.
        Phone.controller.pause();
        assertNull(game.getMetronome().scheduledTask);
        Song saved = Song.load(Gdx.e.d("songs/ROBOT_SHUFFLE_user"));
        assertEquals("ROBOT SHUFFLE", saved.getName());
        assertEquals(ON, saved.getPart("CRASH").getPattern(index).getNote(9, 4));
        Phone.controller.resume();
        assertNotNull(game.getMetronome().scheduledTask);
        assertEquals("PatternScreen", Phone.screen());
    }
}
