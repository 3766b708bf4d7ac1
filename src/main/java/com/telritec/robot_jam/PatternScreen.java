/*
 * Lets the player edit and audition the selected track's note pattern on a grid beside a sidebar
 * of controls. show gathers the tracks from the robot grid, or the single tutorial robot, then
 * builds the sidebar widgets and the no-room dialog and sizes the layout and row buffers from the
 * selected track. Touches reach StageInputHandler first, which turns grid hits into note toggles,
 * row triggers or recorded notes and hands everything else to the widgets. render reads the same
 * layout fields and the metronome's current step each frame to draw the sidebar, the clipped robot
 * view, row bars, measure stripes and note circles, with the stage drawn last. selectedTrack,
 * rows, columnWidth, rowHeight and noteRadius are shared by input and drawing, so every track
 * switch must call recomputeLayout before the next touch or frame.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Screen where the selected track's pattern is edited on a note grid left of a panelWidth-wide
 * sidebar. Every method indexes tracks by selectedTrack, so at least one track must exist.
 */
class PatternScreen extends BaseScreen {

    /**
     * Rebuilt on every show as a StageInputHandler; all sidebar widgets are added to it and it is
     * drawn last in render.
     */
    Stage stage;
    /**
     * One sprite is reused for every note circle: show sizes it from noteRadius, and render
     * recolours and repositions it for each cell.
     */
    private Sprite circleSprite;
    private ImageButton soloButton;
    private ImageButton newPatternButton;
    private ImageButton recordButton;
    /**
     * Mirrors whether the selected track is dancing; updateButtons, enableSolo, restoreSoloStates
     * and the record button's handler all set it.
     */
    private ImageButton activeToggle;
    /**
     * Rebuilt on each show by showNoRoomDialog. The key and touch handlers check it before doing
     * anything else, so it must exist before any input arrives.
     */
    private Dialog dialog;
    /**
     * World-space box for the robot view, set in show and turned into scissors each frame.
     */
    private Rectangle viewBounds;
    private Rectangle scissors = new Rectangle();
    private Sprite menuBackground;
    /**
     * Refilled by rebuildTracks on each show; the capacity of 6 matches the 3 by 2 robot grid it
     * is filled from.
     */
    private Array<Robot> tracks = new Array<>(6);
    /**
     * Index into tracks, reset to 0 on every show and wrapped at both ends by the track arrows.
     */
    private int selectedTrack = 0;
    /**
     * One flag per grid row, lit while a finger holds that row's trigger. It is sized in show from
     * maxStepCount, so it covers the tallest instrument and switching tracks never needs a resize.
     */
    private boolean[] rowActive;
    /**
     * Dance state of each track, captured when solo turns on. It is sized to the track count in
     * show and must be reallocated if the tracks change.
     */
    private boolean[] savedSoloStates;
    /**
     * Reused for every touch, so converting a touch into world units allocates nothing.
     */
    private Vector3 touchPoint = new Vector3();


    /**
     * The grid spans the game width less this value; touches to the right of that line go to the
     * widgets.
     */
    private final int panelWidth = 150;

    /**
     * Twelve row hues built once in the constructor and chosen by row index modulo 12 in render.
     */
    private final Color[] noteColors;

    /**
     * Always 0.8 of columnWidth; it sizes the circle sprite, the trigger bars and the measure
     * stripe offsets.
     */
    float noteRadius;

    /**
     * Layout fields written only by recomputeLayout from the selected track. The touch handler and
     * render both index with them, so they must match the current track.
     */
    private int columns;
    private int rows;
    private float columnWidth;
    private float rowHeight;

    /**
     * Drawn height of a row bar or note, 8 less than rowHeight.
     */
    private float noteHeight;

    /**
     * Receives row-trigger and note-edit callbacks from touches; it is checked for null on every
     * use.
     */
    private PatternListener listener;

    /**
     * When either flag is false, touches in that part of the grid are passed to the stage without
     * being handled.
     */
    private boolean allowNoteEdit = true;
    private boolean allowRowTrigger = true;

    /**
     * Hooks fired by grid touches. Both default to no-ops, so a subclass overrides only what it
     * needs; the listener may also stay null.
     */
    static class PatternListener {
        public void onRowTrigger()  { }
        public void onPatternEdit() { }
    }

    private final int initialTrackCount = 4;
    private final int sidebarWidth      = 150;

    /**
     * Palette for render: onColor fills set notes, gridColor draws the measure stripes, the
     * current colours mark the column at the metronome step, and the row colours show whether a
     * trigger is held.
     */
    private Color onColor         = Color.l;
    private Color backgroundColor =
            new Color(0.16470589f, 0.16470589f, 0.44313726f, 1f);
    private Color gridColor       = Color.f;
    private Color currentOnColor  = Color.n_2;
    private Color currentOffColor = UiAssets.LIME;
    private Color activeRowColor  = Color.n_2;
    private Color inactiveRowColor = UiAssets.LIGHT_GRAY;
    /**
     * Row held by each pointer index, so a lifting finger clears only its own row. Pointers 10 and
     * above are not tracked.
     */
    private int[] heldRows = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 }; // -1 = none

    /**
     * Only the palette is built here; everything that depends on the tracks or the layout waits
     * for show.
     */
    PatternScreen(RobotJam game) {
        super(game);
        noteColors = new Color[12];
        // Twelve evenly spaced hues with fixed saturation and lightness. Rows pick one by r % 12,
        // so row 14 gets hue 2/12, about 0.167.
        for (int i = 0; i < noteColors.length;i++) {
            // Hue in [0, 1)
            float hue = (float)i / noteColors.length;

            // Constant saturation and lightness
            float saturation = 0.45882353f;
            float lightness = 0.23529412f;

            // Each colour is converted once here, so render only looks it up.
            noteColors[i] = new HslColor(hue, saturation, lightness, 1f).toColor();
        }
    }

    /**
     * Called from render's first pass with the batch it was given, so the header follows the
     * selected track every frame. The image is placed from the right edge, 76 units in less half
     * of one sprite dimension, at a fixed 249.
     */
    private void drawTrackHeader(com.badlogic.gdx.graphics.g2d.k sb) {
        Sprite sprite = tracks.a(selectedTrack).getCurrentImage();
        sprite.b(game.getWidth() - 76 - sprite.d() / 2, 249);
        sprite.a(sb);
    }

    /**
     * Tracks come from the robot grid, scanned row by row over 3 rows of 2 slots with empty slots
     * skipped. Order is left then right within each row, and there are at most six tracks. While
     * the tutorial is running, only the CRASH robot is used.
     */
    private void rebuildTracks() {
        // The list is rebuilt from scratch on each show, so grid changes since the last visit are
        // picked up.
        tracks.d();

        if (game.getTutorial().isRunning()) {
            // The tutorial path yields exactly one track, whatever findRobot returns for that
            // name.
            tracks.a(game.getRoster().findRobot("CRASH"));
        } else {
            for (int row=0; row < 3; row++) {
                for (int col=0; col < 2; col++) {
                    // col is the inner loop, so the slots at (0,0), (1,0), (0,1) and so on are
                    // visited in that order.
                    Robot t = game.getRobotGrid().getSlot(col, row);
                    if (t != null) tracks.a(t);
                }
            }
        }
    }

    /**
     * Reuses the dialog built by showNoRoomDialog, which therefore has to run first.
     */
    private void showDuplicateDialog() {
        UiAssets.getPhaseJumpSound().a();
        dialog.a(true);
        dialog.b(stage);
    }

    /**
     * Called after any change of selected track or pattern, so the sidebar controls match the
     * selected track.
     */
    private void updateButtons() {
        // Recording is reset on every refresh, so it never carries over to a different track or
        // pattern.
        recordButton.d(false);
        recordButton.a(!tracks.a(selectedTrack).isCurrentFlagged());
        newPatternButton.a(!tracks.a(selectedTrack).hasPatterns());
        activeToggle.d(tracks.a(selectedTrack).isDancing());
    }

    /**
     * Largest key count over all tracks, or 0 with no tracks; this sizes rowActive.
     */
    private int maxStepCount() {
        int max = 0;
        for (int i = 0; i < tracks.b; i++) {
            int m = tracks.a(i).getInstrument().getNoteCount();
            if (m > max) max = m;
        }
        return max;
    }

    /**
     * Builds the no-room dialog on each show. The key and touch handlers read dialog, so this must
     * run before input is handled.
     */
    private void showNoRoomDialog() {
        final Skin skin = game.getSkin();
        dialog = new Dialog("", skin, "dialog") {
            @Override
            protected void a(Object object) {
                a(false);
                g_();
            }
        };
        dialog.d(false);
        Label text = new Label(
                "There's no room to\nduplicate this pattern.\n\nClear one of the other\npatterns and try again.\n\n",
                skin, "ebrima");
        dialog.a(text);
        dialog.a("OK", true);
        dialog.a(false);
        dialog.g_();
    }

    /**
     * Saves every track's dance state first, so restoreSoloStates can undo the stops below.
     */
    private void enableSolo() {
        saveSoloStates();
        for (int i = 0; i < tracks.b; i++) {
            // Only the selected track keeps dancing, and the active toggle is lit to match it.
            if (i == selectedTrack) {
                tracks.a(i).startDance();
                activeToggle.d(true);
            }
            else {
                tracks.a(i).stopDance();
            }
        }
    }

    /**
     * Row indices belong to the previous layout, so both the lit rows and the per-pointer rows are
     * reset after a track switch.
     */
    private void clearRowStates() {
        for (int i = 0; i < rows; i++) rowActive[i] = false;
        // Pointers still down after the switch release nothing, because their stored rows have
        // been cleared.
        for (int i = 0; i < heldRows.length; i++) heldRows[i] = -1;
    }

    /**
     * Needs savedSoloStates to hold one entry per track, which show provides right after
     * rebuildTracks.
     */
    private void saveSoloStates() {
        for (int i = 0; i < tracks.b; i++)
            savedSoloStates[i] = tracks.a(i).isDancing();
    }

    /**
     * Restores the states captured by saveSoloStates. When the selected track ends up stopped, its
     * record and active toggles are reset too.
     */
    private void restoreSoloStates() {
        for (int i = 0; i < tracks.b; i++) {
            if (savedSoloStates[i] == true) {
                tracks.a(i).startDance();
            }
            else {
                tracks.a(i).stopDance();
                if (i == selectedTrack) {
                    recordButton.d(false);
                    activeToggle.d(false);
                }
            }
        }
    }

    /**
     * Two extra leading columns hold the row triggers. With a pattern length of 16 and a width of
     * 1280: columns = 18, columnWidth = (1280 - 150) / 18 ≈ 62.8, noteRadius ≈ 50.2. A key count
     * of 0 would divide by zero.
     */
    private void recomputeLayout () {
        columns = tracks.a(selectedTrack).getCurrentPattern().getLength() + 2;
        columnWidth = (float)(game.getWidth() - panelWidth) / columns;
        noteRadius = columnWidth * 0.8f;
        rows = tracks.a(selectedTrack).getInstrument().getNoteCount();
        // With 12 keys and a height of 720, rowHeight = 60 and noteHeight = 52.
        rowHeight = (float)game.getHeight() / rows;
        // Leaves 4 units above and below each note, matching the +4 row offset in render.
        noteHeight = rowHeight - 8;
    }

    /**
     * Stage that handles the back key and grid touches itself and passes everything else on to the
     * widgets.
     */
    private class StageInputHandler extends Stage {
        StageInputHandler(Viewport viewport) { super(viewport); }
        @Override
        public boolean a(int keycode) {
            boolean consumed = true;
            // The tutorial is checked first, so the back key during the tutorial leaves for the
            // menu whatever the dialog's state.
            if (keycode == 4) { // back key
                if (game.getTutorial().isRunning()) {
                    game.getTutorial().stop();
                    game.showMenuScreen();
                } else if (dialog.j()) {
                    dialog.a(false);
                    dialog.g_();
                }
                else
                    game.showGameScreen();
            } else {
                // Other keys go to the stage, and the handler reports whatever the stage reports.
                consumed = super.a(keycode);
            }
            return consumed;
        }
        @Override
        public boolean a(int screenX, int screenY, int p, int button) {
            // When the dialog check holds, touches skip the grid entirely and go straight to the
            // stage.
            if (dialog.j()) return super.a(screenX, screenY, p, button);

            // The screen position is converted to world units through the viewport before columns
            // and rows are worked out.
            touchPoint.a(screenX, screenY, 0);
            game.getViewport().a(touchPoint);
            float touchX = touchPoint.x;
            float touchY = touchPoint.y;

            // Touches on the sidebar or outside the grid are left to the stage widgets.
            if (touchX > game.getWidth() - panelWidth || touchX < 0 || touchY < 0 || touchY > game.getHeight()) {
                return super.a(screenX, screenY, p, button);
            }
            else {
                // Columns 0 and 1 are row triggers; columns from 2 on map to pattern step x - 2.
                int x = (int) (touchX / columnWidth);
                // With columnWidth 62.8 and rowHeight 60, a touch at (130, 130) gives column 2,
                // which is step 0, and row 2.
                int y = (int) (touchY / rowHeight);

                if (x == 0 || x == 1) {
                    // Row trigger mode

                    if (!allowRowTrigger)
                        return super.a(screenX, screenY, p, button);

                    if (listener != null)
                        listener.onRowTrigger();

                    // Track which row this finger is on
                    if (p < heldRows.length) {
                        // Pointers numbered 10 or above still play or record the note but light no
                        // row.
                        heldRows[p] = y;
                        rowActive[y] = true;
                    }

                    Instrument instrument = tracks.a(selectedTrack).getInstrument();
                    // In record mode the note is written at the quantized step; for example, with
                    // the playhead crossing step 4 and the quantized step 5, step 5 is set and
                    // nothing plays now.
                    if (recordButton.a_()) {
                        // Record mode — place note on the crossed column
                        int crossedCol = game.getMetronome().getCurrentStep();
                        // The note is written at the quantized step. playNote fires immediately
                        // only when that step is the one currently crossed.
                        int recCol = game.getMetronome().getQuantizedStep();
                        tracks.a(selectedTrack).getCurrentPattern().setNote(recCol, y, Pattern.NOTE_STATE.ON);
                        if (crossedCol == recCol)
                            instrument.playNote(y, 0f);
                        // Row triggers return true, so the stage never sees these touches.
                        return true;
                    } else {
                        // Outside record mode the trigger only plays the row's note and leaves the
                        // pattern unchanged.
                        instrument.playNote(y, 0f);
                        return true;
                    }
                }
                else {
                    if (!allowNoteEdit)
                        return super.a(screenX, screenY, p, button);

                    // Note edit mode
                    if (tracks.a(selectedTrack).isCurrentFlagged()) {
                        // A flagged pattern is not edited in place. The track first moves to the
                        // next available pattern; if none is left, the no-room dialog shows and
                        // the touch is dropped.
                        if (!tracks.a(selectedTrack).selectNextAvailable()) {
                            showDuplicateDialog();
                            return true;
                        }
                        updateButtons();
                        // Told that a new pattern was made, because the edit below lands in the
                        // next available pattern, not the flagged one.
                        showMessage("Created new pattern.", game.getSkin(), stage);
                    }

                    // The listener is told only after any flagged-pattern switch, so it sees the
                    // edit that is actually made.
                    if (listener != null) listener.onPatternEdit();
                    // Column 2 becomes step 0; with 18 columns the steps run from 0 to 15.
                    x = x - 2; // offset for row controls
                    Pattern pat = tracks.a(selectedTrack).getCurrentPattern();
                    // Each touch flips the note between ON and OFF.
                    pat.setNote(x, y, pat.getNote(x, y) == Pattern.NOTE_STATE.ON ? Pattern.NOTE_STATE.OFF : Pattern.NOTE_STATE.ON);
                }
            }

            // Note edits still pass the touch on to the stage.
            return super.a(screenX, screenY, p, button);
        }
        @Override
        public boolean b(int screenX, int screenY, int p, int button) {
            if (dialog.j()) return super.b(screenX, screenY, p, button);

            // Only the row held by this pointer is released, so other fingers keep their rows lit.
            if (p < heldRows.length) {
                // A pointer that never touched a trigger column holds -1, so its release changes
                // no row.
                int row = heldRows[p];
                if (row != -1) rowActive[row] = false;
                heldRows[p] = -1;
            }

            return super.b(screenX, screenY, p, button);
        }
    }

    @Override
    public void show() {
        super.show();

        Viewport viewport = game.getViewport();

        // Input goes to the subclass, so grid touches are handled before the widgets see them.
        stage = new StageInputHandler(viewport);
        Gdx.d.a(stage);
        Gdx.d.b(true);
        // Tracks must be rebuilt before selectedTrack is reset and before any array is sized from
        // them.
        rebuildTracks();
        // Every show starts on the first track.
        selectedTrack = 0;

        // Sized after rebuildTracks, with one slot per track.
        savedSoloStates = new boolean[tracks.b];

        PatternCollection.loadIcons();

        // left button
        ImageButton leftButton = UiAssets.createSimpleImageButtonStyle("data/arrow_l_small.png", UiAssets.LIGHT_GRAY);
        leftButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick6Sound().a(0.2f);
                // Solo is ended and states restored before the index changes. Otherwise
                // restoreSoloStates would reset the toggles against the newly selected track.
                if (soloButton.a_()) {
                    soloButton.d(false);
                    restoreSoloStates();
                }
                // Only one track is armed at a time: the old one is disarmed before the index
                // moves and the new one is armed after.
                tracks.a(selectedTrack).setArmed(false);

                // With 4 tracks, stepping left from index 0 lands on 3.
                selectedTrack--;
                // Wraps from the first track to the last.
                if (selectedTrack < 0) selectedTrack = tracks.b - 1;

                tracks.a(selectedTrack).setArmed(true);
                // Layout depends on the selected track's pattern length and key count, so it is
                // recomputed before rows are cleared and buttons refreshed.
                recomputeLayout();
                clearRowStates();
                updateButtons();
            }
        });

        leftButton.a(game.getWidth() - 139, 565);
        stage.b(leftButton);

        // right button
        ImageButton rightButton = UiAssets.createSimpleImageButtonStyle("data/arrow_r_small.png", UiAssets.LIGHT_GRAY);
        rightButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick6Sound().a(0.2f);
                // Solo is ended before the index changes, for the same reason as in the left
                // arrow.
                if (soloButton.a_()) {
                    soloButton.d(false);
                    restoreSoloStates();
                }
                tracks.a(selectedTrack).setArmed(false);

                // Wraps from the last track back to the first.
                selectedTrack = (selectedTrack + 1) % tracks.b;

                // After the wrap, for example index 3 of 4 becoming (3 + 1) % 4 = 0, the new track
                // is armed.
                tracks.a(selectedTrack).setArmed(true);
                recomputeLayout();
                clearRowStates();
                updateButtons();
            }
        });

        rightButton.a(game.getWidth() - 45 - 16, 565);
        stage.b(rightButton);

        //=========================
        // active toggle
        //=========================
        com.badlogic.gdx.scenes.scene2d.utils.l barOn = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/on.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l barOff = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/off.png"));

        activeToggle = new ImageButton(barOff, barOff, barOn);

        activeToggle.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick4Sound().a(1f);
                // The record toggle is reset on every press here, so recording never continues
                // across a change in dancing.
                tracks.a(selectedTrack).toggleDance();
                recordButton.d(false);
            }
        });
        activeToggle.a(game.getWidth() - 139, 488);
        stage.b(activeToggle);

        //=========================
        // solo toggle
        //=========================
        com.badlogic.gdx.scenes.scene2d.utils.l soloDisabledTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/solo_off.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l soloOffTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/solo_off.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l soloOnTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/solo_on.png"));

        soloButton = new ImageButton(soloDisabledTexture, soloOffTexture, soloOnTexture);
        soloButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick2Sound().a(1f);

                if (soloButton.a_()) {
                    // solo activated - stop all animations except currently selected
                    enableSolo();
                }
                else {
                    // solo off - restore previous states
                    restoreSoloStates();
                }
            }
        });
        soloButton.a(game.getWidth() - 68, 488);
        stage.b(soloButton);

        //=========================
        // record button
        //=========================
        com.badlogic.gdx.scenes.scene2d.utils.l recDisabledTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/record_0.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l recOffTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/record_0.png"));
        com.badlogic.gdx.scenes.scene2d.utils.l recOnTexture = new com.badlogic.gdx.scenes.scene2d.utils.l(UiAssets.loadSprite("data/record_2.png"));

        recordButton = new ImageButton(recDisabledTexture, recOffTexture, recOnTexture);
        recordButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick2Sound().a(1f);

                if (recordButton.a_()) {
                    // The track is set dancing and the active toggle updated with it, keeping the
                    // two consistent.
                    tracks.a(selectedTrack).startDance();
                    activeToggle.d(true);
                }
            }
        });
        recordButton.a(game.getWidth() - 103, 410);
        stage.b(recordButton);

        //=========================
        // New Pattern button
        //=========================
        newPatternButton = UiAssets.createSimpleImageButtonStyle("data/new_pattern.png", null);
        newPatternButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick4Sound().a(1f);

                // After the pattern change, updateButtons re-reads the track's flagged and pattern
                // state for the sidebar.
                tracks.a(selectedTrack).selectFirstAvailable();

                updateButtons();
            }
        });
        newPatternButton.a(game.getWidth() - 150 + 20, 329);
        stage.b(newPatternButton);

        //=========================
        // Duplicate button
        //=========================
        final ImageButton dup = UiAssets.createSimpleImageButtonStyle("data/duplicate.png", null);
        dup.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick4Sound().a(1f);

                // If selectNextAvailable fails the dialog is shown, but updateButtons still runs
                // so the sidebar reflects the unchanged pattern.
                if (!tracks.a(selectedTrack).selectNextAvailable()) {
                    showDuplicateDialog();
                }

                updateButtons();
            }
        });
        dup.a(game.getWidth() - 150 + 87, 329);
        stage.b(dup);

        //=========================
        // Delete button
        //=========================
        if (RobotJam.isDemoMode()) {
            final ImageButton del = UiAssets.createSimpleImageButtonStyle("data/delete.png", null);
            del.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    UiAssets.getClick4Sound().a(1f);
                    tracks.a(selectedTrack).removePattern();
                    updateButtons();
                }
            });
            del.a(game.getWidth() - 150 + 100, 120);
            stage.b(del);
        }

        //=========================
        // Pattern selector buttons
        //=========================
        ImageButton patternSelLeft = UiAssets.createSimpleImageButtonStyle("data/arrow_l.png", UiAssets.LIME);
        patternSelLeft.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick7Sound().a(1f);
                // Both pattern arrows change the pattern through the robot and then refresh the
                // sidebar, since the new pattern may differ in flagged state.
                tracks.a(selectedTrack).previousPattern();
                updateButtons();
            }
        });
        patternSelLeft.a(game.getWidth() - 150 + 15, 159);
        stage.b(patternSelLeft);

        ImageButton patternSelRight = UiAssets.createSimpleImageButtonStyle("data/arrow_r.png", UiAssets.LIME);
        patternSelRight.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getClick7Sound().a(1f);
                tracks.a(selectedTrack).nextPattern();
                updateButtons();
            }
        });
        patternSelRight.a(game.getWidth() - 150 + 82, 159);
        stage.b(patternSelRight);

        //=========================
        // Back button
        //=========================
        ImageButton backButton = UiAssets.createSimpleImageButtonStyle("data/back.png", null);
        backButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                UiAssets.getBackSound().a(1f);
                game.showGameScreen();
            }
        });

        // sidebar background
        menuBackground = UiAssets.loadSprite("data/menu_background.png");
        // The back button's x is derived from menuBackground, so the sprite is loaded first.
        backButton.a(game.getWidth() - menuBackground.d() / 2 - (backButton.m() - 10) / 2, 28);
        stage.b(backButton);
        menuBackground.b(game.getWidth() - menuBackground.d(), 0);

        // configure track sprites to draw in the main view
        for (int i = 0; i < tracks.b; i++) {
            Robot t = tracks.a(i);
            t.setScale(0.6f);
            // The value worked out from 685 and the sprite bounds is passed as setPosition's
            // second argument, while the first is fixed 80 units from the right edge.
            float x = 685 - t.getSpriteBounds().e.b/2;

            // Each track's robot is placed once here at scale 0.6; only the selected one is armed.
            t.setPosition((float)(game.getWidth() - 80), x);
            t.setArmed(i == selectedTrack);
        }

        // Clip rectangle for the robot view above the sidebar buttons: x = width - 145, y = 575,
        // 140 wide, reaching to 5 below the top. With a height of 720 it is 140 tall.
        viewBounds = new Rectangle(game.getWidth() - 145, 575, 150 - 10, game.getHeight() - 575 - 5);
        // The layout follows the selected track, which is index 0 at this point.
        recomputeLayout();
        // Sized for the largest key count of any track, not just the selected one, since rows
        // changes with the track.
        rowActive = new boolean[maxStepCount()];

        // The dialog is built before updateButtons and before any input can reach the handlers
        // that read it.
        showNoRoomDialog();
        updateButtons();

        circleSprite = UiAssets.loadSprite("data/circle.png");
        // Needs noteRadius, so this must follow recomputeLayout.
        circleSprite.a(noteRadius, noteRadius);
    }

    @Override
    public void render(float delta) {
        clearScreen();

        com.badlogic.gdx.graphics.g2d.k sb = game.getSpriteBatch();
        OrthographicCamera camera = game.getCamera();
        camera.a();
        sb.a(camera.f);

        // Only the selected track's robot and pattern are drawn.
        Robot track = tracks.a(selectedTrack);

        sb.a();

        // 1st pass: sidebar background and track header
        sb.j();
        menuBackground.a(sb);
        drawTrackHeader(sb);
        sb.b();

        // 2nd pass: clipped area for robot
        sb.a();
        sb.g();
        // scissors is reused every frame rather than allocated.
        game.getViewport().a(sb.h(), viewBounds, scissors);

        ScissorStack.a(scissors);
        // The robot is drawn while the clip from viewBounds is in force, so it cannot spill over
        // the sidebar buttons below it.
        track.render(delta);
        sb.f();
        ScissorStack.a();

        sb.b();

        ShapeRenderer shapeRenderer = game.getShapeRenderer();
        shapeRenderer.a(camera.f);

        // The current step is read once, so every row highlights the same column this frame.
        final int m = game.getMetronome().getCurrentStep();

        // 3rd pass: row controls
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        for (int r = 0; r < rows; r++) {
            // Row 0 sits at the bottom: with rowHeight 60, row 3 starts at 184.
            float yp = r * rowHeight + 4; // 4 = weird magic number

            if (rowActive[r]) {
                shapeRenderer.a(activeRowColor);
            }
            else {
                shapeRenderer.a(inactiveRowColor);
            }

            // Bar width is twice noteRadius, which stays inside the two trigger columns because
            // noteRadius is 0.8 of a column.
            shapeRenderer.b(0, yp, noteRadius * 2, noteHeight);
        }

        shapeRenderer.a(gridColor);
        float h = game.getHeight() - 8;
        // With columnWidth 62.8 and noteRadius about 50.2, each stripe is about 8.6 wide, and with
        // a height of 720 it is 712 tall.
        float w = columnWidth - noteRadius - 4;
        // One stripe per four steps, starting at column 5 (step 3) and filling the gap right of
        // that column's circle. With 18 columns, (18 - 5) / 4 = 3 stripes at columns 5, 9 and 13,
        // that is after steps 3, 7 and 11. Integer division drops a partial group.
        int measuresCols = (columns - 5) / 4;
        for(int a=0;a<measuresCols;a++){
            // With the sizes above, the first stripe starts at 5 * 62.8 + 50.2 + 2, about 366.
            float x = (5+a*4) * columnWidth + noteRadius + 2;
            shapeRenderer.b(x, 4, w, h);
        }
        shapeRenderer.d();

        sb.a();
        sb.g();

        // 4th pass: note circles
        for (int c = 2; c < columns; c++) {
            int t = c - 2; // adjust for row controls
            float xp = c * columnWidth;

            for (int r=0; r < rows; r++) {
                float yp = (float)r * rowHeight + 4; // 4 = weird magic number
                // With 12 colours, row 13 reuses row 1's hue.
                int colour = r % noteColors.length;
                boolean isOn = track.getCurrentPattern().getNote(t, r) == Pattern.NOTE_STATE.ON;

                Color color;

                // The column at the current step uses the highlight colours instead of the per-row
                // hue.
                if (t == m) {
                    color = isOn ? currentOnColor : currentOffColor;
                }
                else {
                    color = isOn ? onColor : noteColors[colour];
                }

                circleSprite.a(color);
                // The position is half a radius into the column and half a note height above the
                // row base; for column 2 at 62.8 wide, that is about 150.7 across.
                circleSprite.c(xp + noteRadius / 2, yp + noteHeight / 2);
                circleSprite.a(sb);
            }
        }
        sb.b();

        // Stage is drawn last, so widgets and the dialog sit over the grid.
        stage.a(delta);
        stage.a();
    }

    /**
     * Passing null stops the callbacks, since each touch checks the listener before using it.
     */
    void setListener(PatternListener listener) {
        this.listener = listener;
    }

    /**
     * Blocked areas pass their touches to the stage instead of handling them.
     */
    void setInputFlags(boolean allowNoteEdit, boolean allowRowTrigger) {
        this.allowNoteEdit = allowNoteEdit;
        this.allowRowTrigger = allowRowTrigger;
    }

    @Override
    public void pause() {
        // The metronome is stopped before saving, and resume starts it again.
        game.getMetronome().stop();
        // No save happens while the tutorial is running.
        if (!game.getTutorial().isRunning())
            game.getSongManager().saveCurrentSong();
    }

    @Override
    public void resume() {
        game.getMetronome().start();
    }

    @Override
    public void hide() {
        // Leaving the screen with solo on restores the other tracks' dance states.
        if (soloButton.a_()) {
            // This has to run before the stage is dropped, because the next show rebuilds tracks
            // and savedSoloStates.
            restoreSoloStates();
        }
        // The next show builds a new stage.
        stage.c();
    }

}
