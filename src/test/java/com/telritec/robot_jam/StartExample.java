/*
 * Runs the game as a phone would for a set number of seconds, printing the current screen each
 * second and the final display, and asserts nothing.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (README's start command): launches the game as a phone does, lets it run for
 * -Dseconds (default 10), then prints the app's log and what the display shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class StartExample {

    @Test
    public void start() {
        // The app's log goes to standard out as it is written.
        ShadowLog.stream = System.out;
        Phone.launch();
        // Read from the seconds system property, falling back to 10 when it is absent or not an
        // integer.
        int seconds = Integer.getInteger("seconds", 10);
        for (int second = 1; second <= seconds; second++) {
            Phone.run(1);
            String screen = Phone.screen();
            if (screen.equals("SplashScreen")) {
                // During the splash the line adds the asset manager's progress as a whole percent,
                // so 0.42 prints 42 %.
                screen += String.format(" (assets %.0f %% loaded)", 100 * UiAssets.getManager().getProgress());
            }
            System.out.println("--- " + second + " s: " + screen);
        }
        System.out.println("=== The display after " + seconds + " s: " + Phone.screen());
        Stage stage = Phone.stage();
        // The splash has no stage, so the display is printed only once a screen has one.
        if (stage != null) {
            for (String line : Phone.display(stage)) System.out.println(line);
        }
    }
}
