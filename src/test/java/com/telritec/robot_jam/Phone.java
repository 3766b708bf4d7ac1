/*
 * Drives an AndroidLauncher built by Robolectric as a phone would, for the tests and the start
 * example. launch stores the activity controller in a static field that the other methods read, so
 * it must come first; game reaches the running RobotJam through that activity. The touch helpers
 * turn world points into pixel points and dispatch MotionEvents to the content view's first child,
 * and run advances the main Looper so frames happen. find, display and screen inspect the stage
 * returned by Gdx.d.d(), walking actor trees depth first.
 */
package com.telritec.robot_jam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does a phone's part for the tests and the start example: the device's ANDROID_ID, the launch of
 * AndroidLauncher, time on the main Looper, and a look at what the display shows.
 */
final class Phone {

    /**
     * Set by launch and read by game, view, key and ShopTest; being static, it still points at the
     * previous test's activity until the next launch replaces it.
     */
    static ActivityController<AndroidLauncher> controller;

    private Phone() {
    }

    static ActivityController<AndroidLauncher> launch() {
        // One game plays at a time: the metronome of one launched before (its thread outlives a
        // test) stops ticking.
        if (controller != null && game().getMetronome() != null) game().getMetronome().stop();
        // A fixed ANDROID_ID is written before the activity is built, so every launch reads the
        // same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e61");
        // setup() takes the activity through create, start and resume, so the game is running when
        // launch returns.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        return controller;
    }

    /** Launches and waits past the splash to the main menu. */
    static ActivityController<AndroidLauncher> launchToMenu() {
        launch();
        // Eight seconds clears the splash: StartTest sees the splash at 3.9 s and the menu by 6.9
        // s on a first launch.
        run(8);
        return controller;
    }

    /** The game the launched activity runs. */
    static RobotJam game() {
        try {
            // The game is read by reflection from AndroidApplication's listener field on the
            // controller's activity; any reflection failure becomes an AssertionError that fails
            // the test.
            java.lang.reflect.Field listener = AndroidApplication.class.getDeclaredField("listener");
            listener.setAccessible(true);
            return (RobotJam) listener.get(controller.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View view() {
        // The game's view is taken as the first child of the content frame; touch events go to it,
        // and its size bounds where a finger can land.
        return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The screen point (pixels, y down) of a world point of the game's viewport. */
    static float[] toScreen(float worldX, float worldY) {
        // Both points go through stage().i().a, and the formula treats that mapping as linear on
        // each axis: origin is the image of (0, 0), and unit minus origin is the change per pixel.
        Vector3 origin = stage().i().a(new Vector3().a(0, 0, 0));
        Vector3 unit = stage().i().a(new Vector3().a(1, 1, 0));
        float scaleX = unit.x - origin.x;
        float scaleY = unit.y - origin.y;
        // The result is the pixel point whose image is the world point: origin (-40, 480) and unit
        // (-39.5, 479) give scales 0.5 and -1, so world (60, 380) becomes ((60 + 40) / 0.5, (380 -
        // 480) / -1) = (200, 100); a negative y scale is what turns y up into y down.
        return new float[] {(worldX - origin.x) / scaleX, (worldY - origin.y) / scaleY};
    }

    private static void motion(int action, float worldX, float worldY) {
        float[] point = toScreen(worldX, worldY);
        // Points outside the view's pixel rectangle fail at once instead of being sent, so a
        // missed target shows up as an error rather than a silent no-op; the width and height
        // themselves count as outside.
        if (point[0] < 0 || point[0] >= view().getWidth() || point[1] < 0 || point[1] >= view().getHeight()) {
            throw new AssertionError("a finger can't touch (" + worldX + ", " + worldY + "), off the screen");
        }
        long now = SystemClock.uptimeMillis();
        // Each event takes the current uptime as both its down time and its event time, with no
        // meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
        view().dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched, as obtain expects.
        event.recycle();
    }

    /** A finger down at a world point. */
    static void down(float worldX, float worldY) {
        motion(MotionEvent.ACTION_DOWN, worldX, worldY);
    }

    /** The finger moved to a world point. */
    static void move(float worldX, float worldY) {
        motion(MotionEvent.ACTION_MOVE, worldX, worldY);
    }

    /** The finger lifted at a world point. */
    static void up(float worldX, float worldY) {
        motion(MotionEvent.ACTION_UP, worldX, worldY);
    }

    /** A tap at a world point, then one frame. */
    static void tap(float worldX, float worldY) {
        down(worldX, worldY);
        up(worldX, worldY);
        // Down and up are sent in the same instant; the 50 ms run lets the game handle them in a
        // frame before the caller checks anything.
        run(0.05);
    }

    /** A tap on the middle of the actor. */
    static void tap(Actor actor) {
        // Aims at stageX and stageY offset by half of m() and n().
        tap(actor.stageX() + actor.m() / 2, actor.stageY() + actor.n() / 2);
    }

    /** A key press (down and up) on the game's view; back is KeyEvent.KEYCODE_BACK. */
    static void key(int keyCode) {
        // Both key events go to the activity rather than to the view, then 50 ms pass so the game
        // can react.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        run(0.05);
    }

    /** The first visible actor anywhere on the stage of the given type showing the text (any when null). */
    static <T> T find(Class<T> type, String text) {
        // Searches from the stage's top-level actors.
        return find(stage().d(), type, text);
    }

    /**
     * Depth first in child order: a group is tested before its children, and an actor with j()
     * false is skipped along with its whole subtree. With a null text any actor of the type
     * matches; returns null when nothing does.
     */
    static <T> T find(Iterable<Actor> actors, Class<T> type, String text) {
        for (Actor actor : actors) {
            if (!actor.j()) continue;
            if (type.isInstance(actor) && (text == null || text.equals(text(actor)))) return type.cast(actor);
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
                T found = find(((com.badlogic.gdx.scenes.scene2d.Group) actor).E(), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Actor actor) {
        // Label text is trimmed but TextButton text is not, so a button is found only by its exact
        // text, trailing newline included, which is why ShopTest looks up BUY followed by a
        // newline.
        if (actor instanceof Label) return ((Label) actor).getText().toString().trim();
        if (actor instanceof TextButton) return ((TextButton) actor).P().toString();
        return null;
    }

    /** Lets the given time pass on the main Looper, rendering a frame about every 16 ms. */
    static void run(double seconds) {
        // Seconds become whole milliseconds by truncation, so 0.05 idles 50 ms and anything under
        // a millisecond idles none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The stage that takes the input, or null while the screen has none (the splash). */
    static Stage stage() {
        return (Stage) Gdx.d.d();
    }

    /** The screen whose stage takes the input. */
    static String screen() {
        Stage stage = stage();
        if (stage == null) return "SplashScreen";
        // A stage declared inside a screen class reports that screen's name, so one nested in
        // MainMenuScreen gives MainMenuScreen; a top-level stage class gives its own simple name.
        Class<?> screen = stage.getClass().getEnclosingClass();
        return screen == null ? stage.getClass().getSimpleName() : screen.getSimpleName();
    }

    /** The visible actors on the screen, front last, with what each shows. */
    static List<String> display(Stage stage) {
        List<String> lines = new ArrayList<>();
        for (Actor actor : stage.d()) {
            // Only top-level actors are filtered here: k to k + m must overlap 0 to the stage
            // width and l to l + n must overlap 0 to its height. The comparisons are strict, so on
            // an 800-wide stage an actor at k 800, or at k -120 with m 120, is left out.
            boolean onScreen = actor.k() < stage.getWidth() && actor.l() < stage.getHeight()
                    && actor.k() + actor.m() > 0 && actor.l() + actor.n() > 0;
            if (onScreen) describe(actor, "", lines);
        }
        return lines;
    }

    private static void describe(Actor actor, String indent, List<String> lines) {
        // Children are never tested for position, only for j(); one with j() false drops out
        // together with its subtree.
        if (!actor.j()) return;
        String line = indent + kind(actor);
        // Newlines become spaces so that each actor stays on a single line.
        if (actor instanceof Label) line += " \"" + ((Label) actor).getText().toString().replace("\n", " ").trim() + "\"";
        if (actor instanceof TextButton) line += " [" + ((TextButton) actor).P() + "]";
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.List) {
            com.badlogic.gdx.scenes.scene2d.ui.List<?> list = (com.badlogic.gdx.scenes.scene2d.ui.List<?>) actor;
            line += " " + items(list) + ", selected: " + list.D();
        }
        // Coordinates are rounded to whole numbers by %.0f.
        lines.add(String.format("%s at (%.0f, %.0f)", line, actor.k(), actor.l()));
        // A TextButton's children are not listed, since its text is already on its own line.
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group && !(actor instanceof TextButton)) {
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).E()) describe(child, indent + "  ", lines);
        }
    }

    static List<String> items(com.badlogic.gdx.scenes.scene2d.ui.List<?> list) {
        List<String> items = new ArrayList<>();
        for (Object item : list.C()) items.add(String.valueOf(item));
        return items;
    }

    private static String kind(Actor actor) {
        // A SelectBox is reported as SelectBox whatever its runtime class.
        if (actor instanceof SelectBox) return "SelectBox";
        Class<?> type = actor.getClass();
        // Climbs to the superclass while the class is anonymous or sits in a com.badlogic package
        // with a simple name of two characters or fewer, so an anonymous Label subclass shows as
        // Label.
        while (type.getPackage().getName().startsWith("com.badlogic") && type.getSimpleName().length() <= 2
                || type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        return type.getSimpleName();
    }
}
