/*
 * Checks the main menu by launching the app through Phone and driving its song SelectBox, text
 * buttons and on-screen keyboard the way a finger would, then reading the song list, the files
 * under the app's songs directory and the started intents. touchItem opens the list and presses an
 * item, with a hold long enough for the long-press menu when asked; type taps buttons by label;
 * relaunch runs the activity through pause, stop and destroy before starting again, so what
 * survives comes from prefs and files. Each test starts past the first launch unless it clears the
 * prefs itself.
 */
package com.telritec.robot_jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The main menu: song list, new song, song options, about menu, back key, saved songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class MainMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheFirstLaunch() {
        // Marks the app as launched once before, so no test starts in the first-launch tutorial
        // unless it clears these prefs, as the back-key test does.
        context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).commit();
    }

    private static SelectBox<?> songList() {
        // The song list is found as the SelectBox matched with a null text.
        return Phone.find(SelectBox.class, null);
    }

    /** Drops the song list down and puts a finger on the item; a long press holds it 1.3 s. */
    private static void touchItem(String item, double hold) {
        // The list is dropped down first, so its J() list exists to be pressed.
        Phone.tap(songList());
        com.badlogic.gdx.scenes.scene2d.ui.List<?> list = songList().J();
        float x = list.stageX() + list.m() / 2;
        // Items are counted down from the top: with 7 items, index 0 gives a factor of 1 - 0.5/7,
        // about 0.93, of n() above stageY, and index 6 gives 1 - 6.5/7, about 0.07; the item count
        // comes from C().b.
        float y = list.stageY() + list.n() * (1 - (Phone.items(list).indexOf(item) + 0.5f) / list.C().b);
        Phone.down(x, y);
        // A hold of 0 is a plain tap; the tests pass 1.3 s for a long press.
        Phone.run(hold);
        Phone.up(x, y);
        // A short run after lifting the finger lets the menu act on the touch before the next
        // step.
        Phone.run(0.1);
    }

    private static void type(String... keys) {
        // Every key is found as a TextButton with that label, so keyboard keys and dialog buttons
        // are tapped the same way.
        for (String key : keys) Phone.tap(Phone.find(TextButton.class, key));
    }

    private static boolean shows(String text) {
        // True when any line Phone.display reads from the stage contains the text, so partial
        // labels match.
        for (String line : Phone.display(Phone.stage())) if (line.contains(text)) return true;
        return false;
    }

    private static Song song(String name) {
        // Songs are matched by toString against the list's C() items; null means no such song is
        // listed.
        for (Object item : songList().C()) if (item.toString().equals(name)) return (Song) item;
        return null;
    }

    private String[] songFiles() {
        String[] files = new File(context.getFilesDir(), "songs").list();
        // The songs directory does not exist before anything is saved, and File.list returns null
        // then, so this returns an empty array.
        return files == null ? new String[0] : files;
    }

    private static void relaunch() {
        Phone.controller.pause().stop().destroy();
        Phone.launchToMenu();
    }

    private static RobotJam game() throws Exception {
        // The RobotJam is read from the activity's private "listener" field by reflection, so
        // tests can call its SongManager directly.
        Field listener = AndroidApplication.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (RobotJam) listener.get(Phone.controller.get());
    }

    @Test
    public void songListShowsPresetsSavedSongsAndShellsAndKeepsTheLastJammedSong() {
        Phone.launchToMenu();
        // Presets and saved songs come first, sorted by name, and the two shells always come last.
        assertEquals(Arrays.asList("ADVANCED CIRCUITS", "BIT SHIFT", "ROBOT PARTY", "ROBOT SHUFFLE", "SLINKY",
                "NEW SONG...", "GET MORE..."), Phone.items(songList()));
        // With no song picked before, the first item is selected.
        assertEquals("ADVANCED CIRCUITS", songList().D().toString());

        touchItem("ROBOT PARTY", 0);
        Phone.tap(Phone.find(TextButton.class, "JAM!"));
        Phone.run(3);
        // After a jam on ROBOT PARTY and a full relaunch, the menu selects that song again.
        relaunch();
        assertEquals("ROBOT PARTY", songList().D().toString());
    }

    @Test
    public void newSongIsNamedOnTheKeyboardSavedWithFourRobotsAndSelected() {
        Phone.launchToMenu();
        List<String> before = Phone.items(songList());
        touchItem("NEW SONG...", 0);
        assertTrue(shows("Enter new song name:"));
        // Enter on an empty name is refused, so the name dialog stays open.
        type("Enter");
        assertTrue("an empty name is refused", shows("Enter new song name:"));
        // Cancel throws away the typed "q": the list is unchanged and no song file is written.
        type("q", "Cancel");
        assertFalse(shows("Enter new song name:"));
        assertEquals(before, Phone.items(songList()));
        assertEquals(0, songFiles().length);

        touchItem("NEW SONG...", 0);
        // Upper and Lower switch the keyboard's case, and Bksp deletes the first "m", so the keys
        // spell "Jamm".
        type("Upper", "J", "Lower", "a", "m", "Bksp", "m", "m", "Enter");
        assertFalse(shows("Enter new song name:"));
        assertEquals("Jamm", songList().D().toString());
        // A user song is sorted in among the presets by name, ahead of the shells.
        assertEquals(Arrays.asList("ADVANCED CIRCUITS", "BIT SHIFT", "Jamm", "ROBOT PARTY", "ROBOT SHUFFLE", "SLINKY",
                "NEW SONG...", "GET MORE..."), Phone.items(songList()));
        assertEquals(1, songFiles().length);
        Song saved = Song.load(Gdx.e.d("songs/" + songFiles()[0]));
        assertEquals("Jamm", saved.getName());
        // A new song starts with four robots, and both slots of column 0 stay empty.
        String[][] robots = {{null, "COMPUBOT", "STEAMBOT"}, {null, "CRASH", "FRANK"}};
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 3; column++) {
                assertEquals(robots[row][column], saved.getStageAssignment(row, column));
            }
        }
    }

    @Test
    public void longPressOffersDuplicateRenameDeleteAndCancelButNoRenameOrDeleteOfPresets() {
        Phone.launchToMenu();
        touchItem("SLINKY", 1.3);
        // On a preset, RENAME and DELETE do nothing and the long-press menu stays open, which is
        // why DUPLICATE is still shown.
        type("RENAME", "DELETE");
        assertTrue("a preset is neither renamed nor deleted", shows("DUPLICATE"));
        // The duplicate's name starts as the preset's name, so typing "x" gives "SLINKYx", saved
        // as one file.
        type("DUPLICATE", "x", "Enter");
        assertEquals("SLINKYx", songList().D().toString());
        String[] files = songFiles();
        assertEquals(1, files.length);

        touchItem("SLINKYx", 1.3);
        // Bksp removes the "x" and "y" is added; the rename rewrites the song inside the same
        // file, so the file names are unchanged.
        type("RENAME", "Bksp", "y", "Enter");
        assertEquals("SLINKYy", songList().D().toString());
        assertEquals(Arrays.asList(files), Arrays.asList(songFiles()));
        assertEquals("SLINKYy", Song.load(Gdx.e.d("songs/" + files[0])).getName());

        touchItem("SLINKYy", 1.3);
        type("CANCEL");
        assertFalse(shows("DUPLICATE"));
        touchItem("SLINKYy", 1.3);
        type("DELETE");
        // DELETE first asks for confirmation, and CANCEL there keeps the song.
        assertTrue(shows("Delete SLINKYy ?"));
        type("CANCEL");
        assertNotNull(song("SLINKYy"));
        touchItem("SLINKYy", 1.3);
        // Only OK deletes the song and its file, and the SLINKY preset it came from stays listed
        // as a preset.
        type("DELETE", "OK");
        assertNull(song("SLINKYy"));
        assertEquals(0, songFiles().length);
        assertTrue(song("SLINKY").isPreset());
    }

    @Test
    public void aboutMenuSlidesInAndOutAndOpensTheStoreShareMailAndPrivacyLinks() {
        // A mail activity is registered for a SENDTO intent with a mailto: URI, so CONTACT US
        // finds an app to open.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = shadowOf(context.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        Phone.launchToMenu();
        TextButton rate = Phone.find(TextButton.class, "RATE IT!");
        ImageButton about = Phone.find(ImageButton.class, null);
        Phone.tap(about);
        // 0.7 s of app time lets the about menu finish sliding in before the positions are read.
        Phone.run(0.7);
        // After the slide, rate's l() is 280 and the version label's k() is 25; closing the menu
        // must bring them back to -120 and -200.
        assertEquals(280, rate.l(), 0.01);
        Label version = Phone.find(Label.class, "v. 1.0");
        assertEquals(25, version.k(), 0.01);

        type("RATE IT!", "SHARE IT!", "CONTACT US");
        Phone.tap(Phone.find(Label.class, "privacy policy"));
        // Started activities are read back newest first, so the order is the reverse of the taps:
        // privacy, mail, share, store.
        Intent privacy = shadowOf(Phone.controller.get()).getNextStartedActivity();
        assertEquals("http://www.studio.example/privacy-policy", privacy.getDataString());
        Intent mail = shadowOf(Phone.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        Intent share = shadowOf(Phone.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // SHARE IT! starts a chooser that wraps an ACTION_SEND intent, not the send intent itself.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Intent store = shadowOf(Phone.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.robot_jam", store.getDataString());

        Phone.tap(about);
        Phone.run(0.7);
        assertEquals(-120, rate.l(), 0.01);
        assertEquals(-200, version.k(), 0.01);
        // Closing the menu also leaves JAM! at a k() of 486, within 1.
        assertEquals(486, Phone.find(TextButton.class, "JAM!").k(), 1);
    }

    @Test
    public void backClosesTheAboutMenuThenStopsTheTutorialThenClosesTheShopThenLeaves() {
        // Cleared prefs make this launch count as the first one, so the "Welcome!" tutorial shows.
        context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        Phone.launchToMenu();
        assertTrue(shows("Welcome!"));
        TextButton rate = Phone.find(TextButton.class, "RATE IT!");
        Phone.tap(Phone.find(ImageButton.class, null));
        Phone.run(0.7);

        // The first back closes only the about menu; the tutorial is still shown.
        Phone.key(KeyEvent.KEYCODE_BACK);
        Phone.run(0.7);
        assertEquals(-120, rate.l(), 0.01);
        assertTrue(shows("Welcome!"));

        // The second back ends the tutorial, which frees the song list for the GET MORE... entry
        // that opens the shop.
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertFalse(shows("Welcome!"));
        touchItem("GET MORE...", 0);
        assertNotNull(Phone.find(ShopDialog.class, null));

        Phone.key(KeyEvent.KEYCODE_BACK);
        assertNull(Phone.find(ShopDialog.class, null));
        // Closing the shop does not finish the activity; only the back that follows, with nothing
        // open, does.
        assertFalse(Phone.controller.get().isFinishing());

        Phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Phone.controller.get().isFinishing());
    }

    @Test
    public void savedSongsLinkedPresetsAndUserVersionsComeBackAtTheNextLaunch() throws Exception {
        Phone.launchToMenu();
        touchItem("SLINKY", 1.3);
        type("DUPLICATE", "x", "Enter");
        // The Lab saves a preset being jammed as its "_user" version.
        Song slinky = song("SLINKY");
        slinky.setBpm(123);
        game().getSongManager().setCurrentSong(slinky);
        // Saving while the preset is current writes it to a file named SLINKY_user.
        game().getSongManager().saveCurrentSong();
        assertTrue(Arrays.asList(songFiles()).contains("SLINKY_user"));
        // A song file that can't be read is passed over.
        Files.write(new File(context.getFilesDir(), "songs/broken").toPath(), new byte[] {1, 2, 3});

        relaunch();
        // After the relaunch, the unreadable file is skipped, and SLINKY_user adds no entry of its
        // own: its bpm of 123 shows on SLINKY, which is still a preset.
        assertEquals(Arrays.asList("ADVANCED CIRCUITS", "BIT SHIFT", "ROBOT PARTY", "ROBOT SHUFFLE", "SLINKY", "SLINKYx",
                "NEW SONG...", "GET MORE..."), Phone.items(songList()));
        assertEquals(123, song("SLINKY").getBpm(), 0.01);
        assertTrue(song("SLINKY").isPreset());
        // The duplicate made from SLINKY keeps a CRASH part of three patterns.
        assertEquals(3, song("SLINKYx").getPart("CRASH").size());
        assertFalse(song("SLINKYx").isPreset());
    }
}
