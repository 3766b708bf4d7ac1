/*
 * Exercises the shop opened from the song list's GET MORE... entry and the billing flow behind it.
 * Each test seeds the Inventory that IabHelper reads through its static inventoryByTest hook, may
 * mark SKUs as owned or priced, launches to the menu and then moves through the shop by fixed
 * child-index paths into its actor tree. Purchases complete when the test answers the activity
 * that a buy tap starts for a result, and paidByTest decides whether a buy gets that far. Both
 * hooks are static, so tearDown clears them for the next test.
 */
package com.telritec.robot_jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.telritec.robot_jam.util.IabHelper;
import com.telritec.robot_jam.util.Inventory;
import com.telritec.robot_jam.util.Purchase;
import com.telritec.robot_jam.util.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The shop from GET MORE..., and the billing lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class ShopTest {

    /**
     * JUnit builds a fresh test instance for each test, so every test starts with an empty
     * inventory.
     */
    private final Inventory store = new Inventory();

    @Before
    public void setUp() {
        // Recording one earlier launch keeps the tutorial from opening, as StartTest's
        // second-launch case shows, so these tests start from the menu alone.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_prefs", Context.MODE_PRIVATE)
                .edit().putLong("launch_count", 1).commit();
        // Set before any launch so the inventory is in place when the game starts; the tests that
        // own or price SKUs likewise do so before launchToMenu.
        IabHelper.inventoryByTest = store;
    }

    @After
    public void tearDown() {
        // Cleared after each test because the hooks are static and would otherwise carry over to
        // the next test run in the same JVM.
        IabHelper.inventoryByTest = null;
        IabHelper.paidByTest = false;
    }

    private void own(String... skus) {
        // Marks each SKU as purchased in the shared inventory; call it before launching so the
        // game sees it at start.
        for (String sku : skus) store.addPurchase(new Purchase(sku, ""));
    }

    private static SelectBox<?> songs() {
        // Takes the first SelectBox found, which on the main menu is the song list.
        return Phone.find(SelectBox.class, null);
    }

    /** Picks GET MORE..., the song list's last entry. */
    private static void openShop() {
        // The select box is tapped open first, then a point 10 by 5 units in from its list's
        // corner at (stageX, stageY) is tapped, where the last entry lies; 0.1 s more lets the
        // shop appear.
        Phone.tap(songs());
        com.badlogic.gdx.scenes.scene2d.ui.List<?> list = songs().J();
        Phone.tap(list.stageX() + 10, list.stageY() + 5);
        Phone.run(0.1);
    }

    private static Group shop() {
        return Phone.find(ShopDialog.class, null);
    }

    private static <T> T inShop(Class<T> type, String text) {
        return Phone.find(shop().E(), type, text);
    }

    private static Actor child(Actor group, int... path) {
        // Follows child indices one level at a time, casting each step to Group, so a path through
        // a non-group throws ClassCastException; child(shop(), 0, 1, 0) takes child 0, then its
        // child 1, then that one's child 0. These paths mirror ShopDialog's layout and break if it
        // changes.
        for (int i : path) group = ((Group) group).E().a(i);
        return group;
    }

    /** The robots tab's page: prev arrow, picture and name, next arrow, play/buy and update, description. */
    private static Group robotsPage() {
        Phone.tap(inShop(TextButton.class, "ROBOTS"));
        // The page's children are indexed 0 to 4 in the order listed above, with deeper paths into
        // the picture-and-name group at 1 and the play/buy group at 3.
        return (Group) child(shop(), 0, 1, 0);
    }

    private static String name(Group page) {
        // Child 1 of the page holds the picture and the name; its child 1 is the name label.
        return ((Label) child(page, 1, 1)).getText().toString();
    }

    private static ShadowActivity activity() {
        return shadowOf(Phone.controller.get());
    }

    /** The store's purchase activity answers, as only a test's own call may. */
    private static void storeAnswers(int resultCode) {
        // A buy tap must already have started an activity for a result; that intent is answered
        // with the given code and an empty Intent, then 0.1 s lets the game react.
        activity().receiveResult(activity().getNextStartedActivityForResult().intent, resultCode, new Intent());
        Phone.run(0.1);
    }

    private static String alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert was ever shown or when the latest one no longer shows, so a dismissed
        // alert doesn't linger into the next check.
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void robotsTabStepsAndWrapsThroughTheLockedRobotsPlaysTheirNotesAndShowsTheirPrice() {
        // Only robot_2 gets a price, so only BERTHA's buy button shows one; the others read BUY
        // over an empty line.
        store.addSkuDetails("robot_2", new SkuDetails("$0.99"));
        Phone.launchToMenu();
        openShop();
        Group page = robotsPage();
        TextButton buy = (TextButton) child(page, 3, 0, 1);
        assertEquals("WHIRLY", name(page));
        assertTrue(((Label) child(page, 4)).getText().toString().startsWith("No one is quite sure where Whirly"));
        assertNotNull(((Image) child(page, 1, 0, 1)).C());
        assertEquals("BUY\n", buy.P().toString());

        // Next steps from WHIRLY through the locked robots and is back on WHIRLY after five taps;
        // prev from WHIRLY then lands on BUZZ.
        String[] roster = {"BERTHA", "OB3000", "BOOMER", "BUZZ", "WHIRLY"};
        for (String next : roster) {
            Phone.tap(child(page, 2));
            assertEquals(next, name(page));
            if (next.equals("BERTHA")) assertEquals("BUY\n$0.99", buy.P().toString());
        }
        Phone.tap(child(page, 0));
        assertEquals("BUZZ", name(page));

        // The log is cleared so that only the sounds triggered by the play button at page child 3,
        // 0, 0 during the next 2 s are counted.
        ShadowLog.clear();
        Phone.tap(child(page, 3, 0, 0));
        Phone.run(2);
        long buzzPlays = ShadowLog.getLogsForTag("Sound").stream().filter(l -> l.msg.contains("sounds/buzz_")).count();
        assertEquals(7, buzzPlays);
    }

    @Test
    public void buyFailsWithAnAlertUnlessTheStoreSellsAndThenTheRobotUnlocksAndTheShopCloses() {
        Phone.launchToMenu();
        openShop();
        Group page = robotsPage();
        Phone.tap(child(page, 3, 0, 1));
        // Without paidByTest the buy ends in this error alert; it is dismissed so that alert()
        // later reads the next one.
        assertEquals("Error: Error purchasing. Please try again later.", alert());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // With paidByTest set each buy waits for storeAnswers: a cancel keeps the shop open on the
        // same robot, while an OK unlocks WHIRLY and closes it.
        IabHelper.paidByTest = true;
        Phone.tap(child(page, 3, 0, 1));
        storeAnswers(Activity.RESULT_CANCELED);
        assertEquals("Purchase cancelled.", alert());
        assertNotNull(shop());
        assertEquals("WHIRLY", name(page));

        Phone.tap(child(page, 3, 0, 1));
        storeAnswers(Activity.RESULT_OK);
        assertNull(shop());
        openShop();
        // With WHIRLY bought, the robots tab now opens on BERTHA.
        assertEquals("BERTHA", name(robotsPage()));
    }

    @Test
    public void anUnboughtRobotInTheRepoOpensTheShopOnHimAndOnceBoughtHeDocks() {
        RobotJam game = GameScreenTest.jam("ROBOT SHUFFLE");
        MenuBar menuBar = game.getGameScreen().getMenuBar();
        // The repo is opened and scrolled down to reach BERTHA's button; an unbought robot opens
        // the shop straight on his page, without the ROBOTS tab tap that robotsPage() needs.
        Phone.tap(menuBar.repoButton);
        Phone.tap(menuBar.downButton);
        Phone.tap(GameScreenTest.repoButton("BERTHA"));
        Group page = (Group) child(shop(), 0, 1, 0);
        assertEquals("BERTHA", name(page));

        IabHelper.paidByTest = true;
        Phone.tap(child(page, 3, 0, 1));
        storeAnswers(Activity.RESULT_OK);
        assertNull(shop());
        // After the purchase BERTHA's repo button reports DOCKED.
        assertEquals(MenuBar.RobotButton.State.DOCKED, GameScreenTest.repoButton("BERTHA").getState());
    }

    @Test
    public void aBoughtPacksSongsJoinTheListAndEmptyTabsSaySo() {
        // jam_pack_1 is the only priced SKU, so its buy button is the one reading BUY with $1.99
        // beneath.
        store.addSkuDetails("jam_pack_1", new SkuDetails("$1.99"));
        Phone.launchToMenu();
        openShop();
        assertNotNull(inShop(Label.class, "PARTY PACK\n\nThree songs sure to get the party started and keep it "
                + "rolling. Includes parts for Compubot, Frank, Crash, Steambot, Whirly, Bertha, OB3000, Boomer, and Buzz."));
        assertNotNull(inShop(TextButton.class, "BUY\n"));
        Phone.tap(inShop(TextButton.class, "EXTRAS"));
        assertNotNull(inShop(Label.class, "No new extras are currently available. Check back soon!"));
        Phone.tap(inShop(TextButton.class, "JAM PACKS"));

        IabHelper.paidByTest = true;
        Phone.tap(inShop(TextButton.class, "BUY\n$1.99"));
        storeAnswers(Activity.RESULT_OK);
        assertNull(shop());
        List<String> list = Phone.items(songs());
        // The list itself is the failure message, so a miss shows what the song box held.
        assertTrue(list.toString(), list.containsAll(List.of("BAYOU BREAKDOWN", "GEAR UP", "POWER DOWN")));
        assertFalse(list.contains("DYSTOPIA"));
    }

    @Test
    public void whatIsOwnedAtStartIsUnlockedAndWhatTheStoreHasBeyondThisVersionOffersAnUpdate() {
        // Owning all five robots and both packs before launch gives 13 song entries, against
        // StartTest's 7 on a bare first launch, and leaves both tabs with nothing to sell.
        own("robot_1", "robot_2", "robot_3", "robot_4", "robot_5", "jam_pack_1", "jam_pack_2");
        Phone.launchToMenu();
        assertEquals(13, Phone.items(songs()).size());
        openShop();
        assertNotNull(inShop(Label.class, "No new jam packs are currently available. Check back soon!"));
        Phone.tap(inShop(TextButton.class, "ROBOTS"));
        assertNotNull(inShop(Label.class, "No new robots are currently available. Check back soon!"));
    }

    @Test
    public void updateRowsFollowTheLockedItemsAndOpenTheStoreListing() {
        // Owning robot_6, jam_pack_3 and extras_1 is what this test expects to bring up the update
        // rows.
        own("robot_6", "jam_pack_3", "extras_1");
        Phone.launchToMenu();
        openShop();
        // The jam pack rows hold six children, with the update label at index 4.
        Group rows = (Group) child(shop(), 0, 1, 1, 0, 0);
        assertEquals(6, rows.E().b);
        assertEquals("More jam packs are available.  Update your app to see them.",
                ((Label) child(rows, 4)).getText().toString());
        Phone.tap(inShop(TextButton.class, "EXTRAS"));
        assertNotNull(inShop(Label.class, "More extras are available.  Update your app to see them."));
        Group page = robotsPage();
        // Prev from the first robot page wraps to the update page, whose buy button has j() false
        // and whose child 3, 1, 0 starts the store listing activity.
        Phone.tap(child(page, 0));
        assertEquals("More robots are available.  Update your app to see them.", ((Label) child(page, 4)).getText().toString());
        assertFalse(child(page, 3, 0, 1).j());
        Phone.tap(child(page, 3, 1, 0));
        assertEquals("market://details?id=com.example.robot_jam", activity().getNextStartedActivity().getDataString());
    }

    @Test
    public void dismissAndBackCloseTheShopAndHandInputBack() {
        Phone.launchToMenu();
        openShop();
        // Path 0, 0, 3 reaches the shop's dismiss control.
        Phone.tap(child(shop(), 0, 0, 3));
        assertNull(shop());
        openShop();
        Phone.key(KeyEvent.KEYCODE_BACK);
        assertNull(shop());
        // Back closes the shop without finishing the activity, and the song box opens again
        // afterwards, so input is back on the menu.
        assertFalse(Phone.controller.get().isFinishing());
        Phone.tap(songs());
        assertNotNull(songs().I().e());
    }

    @Test
    public void destroyDisposesBillingSoALateAnswerIsDropped() {
        Phone.launchToMenu();
        openShop();
        Actor buy = child(robotsPage(), 3, 0, 1);
        // Down and up are sent without tap's following frame, so the activity is destroyed before
        // the Looper runs at all; a second later no alert has appeared.
        Phone.down(buy.stageX() + 5, buy.stageY() + 5);
        Phone.up(buy.stageX() + 5, buy.stageY() + 5);
        Phone.controller.pause().stop().destroy();
        Phone.run(1);
        assertNull(alert());
    }
}
