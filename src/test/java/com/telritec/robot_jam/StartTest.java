/*
 * Checks the launch sequence against the launch_count preference: a first launch shows the splash,
 * then the menu with its bonus songs and later the tutorial, while a preset count decides whether
 * the tutorial or the about menu opens. Each test sets the count before Phone.launch, idles the
 * Looper by fixed amounts and then inspects the current stage.
 */
package com.telritec.robot_jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The start: splash, loading, launch count, main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class StartTest {

    /**
     * Looks only at the stage's top-level actors, unlike Phone.find; a Label matches by prefix and
     * a TextButton by exact text, and a null text takes the first actor of the type.
     */
    private static Actor find(Class<?> type, String text) {
        for (Actor actor : Phone.stage().d()) {
            if (!type.isInstance(actor)) continue;
            if (text == null
                    || actor instanceof Label && ((Label) actor).getText().toString().startsWith(text)
                    || actor instanceof TextButton && ((TextButton) actor).P().toString().equals(text)) {
                return actor;
            }
        }
        return null;
    }

    private static boolean tutorialShown() {
        // display quotes Label text, so this matches a label whose text starts with Welcome!.
        for (String line : Phone.display(Phone.stage())) if (line.contains("\"Welcome!")) return true;
        return false;
    }

    @Test
    public void firstLaunchShowsTheMenuWithTheBonusSongsAndStartsTheTutorial() {
        Phone.launch();
        // At 3.9 s the splash is still up; three seconds later, at 6.9 s, the menu is.
        Phone.run(3.9);
        assertEquals("SplashScreen", Phone.screen());

        Phone.run(3);
        assertEquals("MainMenuScreen", Phone.screen());
        SelectBox<?> songList = (SelectBox<?>) find(SelectBox.class, null);
        assertEquals(Arrays.asList("ADVANCED CIRCUITS", "BIT SHIFT", "ROBOT PARTY", "ROBOT SHUFFLE", "SLINKY",
                "NEW SONG...", "GET MORE..."), Phone.items(songList));
        // The tutorial comes 1.5 s after the menu, not with it.
        assertFalse(tutorialShown());

        Phone.run(1.5);
        assertTrue(tutorialShown());
        Context context = RuntimeEnvironment.getApplication();
        // No count was set before launch, so 1 here shows the launch itself was counted.
        assertEquals(1, context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).getLong("launch_count", 0));
    }

    @Test
    public void secondLaunchOpensNeitherTheTutorialNorTheAboutMenu() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).commit();
        Phone.launch();
        Phone.run(9);

        assertEquals("MainMenuScreen", Phone.screen());
        // The test reads the about menu's state from RATE IT!'s l(): -120 here, 280 when it opens
        // on the fourth launch.
        assertEquals(-120, find(TextButton.class, "RATE IT!").l(), 0.01);
        assertFalse(tutorialShown());
    }

    @Test
    public void fourthLaunchOpensTheAboutMenuInsteadOfTheTutorial() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 3).commit();
        Phone.launch();
        Phone.run(9);

        // A stored 3 becomes 4, so this launch counts as the fourth.
        assertEquals(4, context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).getLong("launch_count", 0));
        assertEquals(280, find(TextButton.class, "RATE IT!").l(), 0.01);
        TextButton tutorial = (TextButton) find(TextButton.class, "TUTORIAL");
        // The TUTORIAL button's k() + m() comes to 0 while the about menu shows.
        assertEquals(0, tutorial.k() + tutorial.m(), 0.01);
        assertFalse(tutorialShown());
    }
}
