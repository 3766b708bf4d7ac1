package com.telritec.robot_jam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does a phone's part for the tests and the start example: the device's ANDROID_ID, the launch of
 * AndroidLauncher, time on the main Looper, and a look at what the display shows.
 */
final class Phone {

    private Phone() {
    }

    static ActivityController<AndroidLauncher> launch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e61");
        return Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    /** Lets the given time pass on the main Looper, rendering a frame about every 16 ms. */
    static void run(double seconds) {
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
        Class<?> screen = stage.getClass().getEnclosingClass();
        return screen == null ? stage.getClass().getSimpleName() : screen.getSimpleName();
    }

    /** The visible actors on the screen, front last, with what each shows. */
    static List<String> display(Stage stage) {
        List<String> lines = new ArrayList<>();
        for (b actor : stage.d()) {
            boolean onScreen = actor.k() < stage.getWidth() && actor.l() < stage.getHeight()
                    && actor.k() + actor.m() > 0 && actor.l() + actor.n() > 0;
            if (onScreen) describe(actor, "", lines);
        }
        return lines;
    }

    private static void describe(b actor, String indent, List<String> lines) {
        if (!actor.j()) return;
        String line = indent + kind(actor);
        if (actor instanceof Label) line += " \"" + ((Label) actor).getText().toString().replace("\n", " ").trim() + "\"";
        if (actor instanceof TextButton) line += " [" + ((TextButton) actor).P() + "]";
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.List) {
            com.badlogic.gdx.scenes.scene2d.ui.List<?> list = (com.badlogic.gdx.scenes.scene2d.ui.List<?>) actor;
            line += " " + items(list) + ", selected: " + list.D();
        }
        lines.add(String.format("%s at (%.0f, %.0f)", line, actor.k(), actor.l()));
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group && !(actor instanceof TextButton)) {
            for (b child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).E()) describe(child, indent + "  ", lines);
        }
    }

    static List<String> items(com.badlogic.gdx.scenes.scene2d.ui.List<?> list) {
        List<String> items = new ArrayList<>();
        for (Object item : list.C()) items.add(String.valueOf(item));
        return items;
    }

    private static String kind(b actor) {
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.m) return "SelectBox";
        Class<?> type = actor.getClass();
        while (type.getPackage().getName().startsWith("com.badlogic") && type.getSimpleName().length() <= 2
                || type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        return type.getSimpleName();
    }
}
