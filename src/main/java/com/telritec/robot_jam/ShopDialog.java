/*
 * Presents a three-tab shop that lists every robot, jam pack and extra the roster reports as
 * locked, each with a price looked up from the platform by product key. All content is built once
 * in the constructor: the robots tab pages through the `entries` array one item at a time using
 * `selectedIndex`, while jam packs and extras list one row per item in a scroll pane. A buy button
 * asks the roster to unlock its item, and on success calls `g_()`, as the dismiss button does.
 * `g_()` then hands input back to the stage and notifies the `ShopCloseListener` stored by `open`.
 * Nothing here rebuilds the tabs, so they reflect the roster as it was when the dialog was
 * constructed.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

////////////////////////////////////////////////////////////////////////////////////////////////////////
// Dialog box for viewing and buying new robots, jam packs and extras in the shop.
////////////////////////////////////////////////////////////////////////////////////////////////////////
class ShopDialog extends Dialog {

    /**
     * Callback run at the very end of `g_()`, after input has been given back to the stage.
     */
    interface ShopCloseListener {
        public void onClose();
    }

    /**
     * Set only by `open`, so it stays null if the dialog closes before `open` is called; `g_()`
     * checks for null before calling it.
     */
    private ShopCloseListener closeListener;

    /**
     * These widgets are assigned only by `buildRobotsTab` when there is at least one robot entry;
     * otherwise they stay null. `showSelectedEntry` touches them only when `entries` is non-empty,
     * which is the case in which they exist.
     */
    private Image biopicImage;
    private Label nameLabel;
    private Label descriptionLabel;
    private ImageButton playButton;
    private TextButton buyButton, updateButton;
    private Button robotsTab, jamPacksTab, extrasTab;

    /**
     * Used for message and description labels, and for the pager cell, which also receives 850 -
     * 276 = 574.
     */
    private final int panelWidth = 850;
    /**
     * Scroll panes receive `gridWidth` and `gridHeight` (900 and 580), and their description
     * labels receive 900 - 250 = 650.
     */
    private final int gridWidth = 900;
    private final int gridHeight = 580;

    private Skin skin;
    private Stage stage;
    private RobotJam game;

    /**
     * One page of the robots tab. The update placeholder has a null robot, `isUpdate` set and an
     * empty price.
     */
    private class ShopEntry {
        Drawable image;
        Robot robot;
        String title;
        String description;
        String price;
        boolean isUpdate;

        ShopEntry(Texture image, Robot robot, String title, String description, String price, boolean isUpdate) {
            // The whole texture is wrapped in a region so the entry can be handed to `biopicImage`
            // as a drawable.
            this.image = new TextureRegionDrawable(new TextureRegion(image));
            this.robot = robot;
            this.title = title;
            this.description = description;
            this.price = price;
            this.isUpdate = isUpdate;
        }
    }

    /**
     * Filled by `refreshEntries`. The arrow handlers keep `selectedIndex` within 0..size-1 while
     * the array is non-empty.
     */
    private Array<ShopEntry> entries = new Array<ShopEntry>();
    private int selectedIndex = 0;




    /**
     * Builds all tabs immediately, reading the roster and platform from `game`, so both must be
     * ready before construction.
     */
    ShopDialog(Skin skin, Stage stage, RobotJam game) {

        super("", skin, "tabbed_pane");

        this.skin = skin;
        this.stage = stage;
        this.game = game;

        d(false);

        Table rootTable = H();

        buildTabs(rootTable);
    }

    /**
     * Clears and rebuilds `entries`: one entry per locked robot in roster order, then one update
     * placeholder at the end if the platform reports `ownsRobotPack`. It is called only from
     * `buildRobotsTab`, and `selectedIndex` is not reset here.
     */
    private void refreshEntries() {
        entries.d();

        for (Robot robot : game.getRoster().getRobots()) {
            if (!game.getRoster().isRobotUnlocked(robot)) {
                // The image path comes from the robot name; for example, a robot named X loads
                // "data/X_biopic.png".
                Texture image = Assets.loadTexture("data/" + robot.getName() + "_biopic.png");
                String title = robot.getName();
                String description = robot.getDescription();
                String key = robot.getKey();

                // look up the price of this robot
                String cost;
                // The price is looked up by the robot's key, not by its displayed name.
                cost = game.getPlatform().getProductPrice(key);

                entries.a(new ShopEntry(image, robot, title, description, cost, false));
            }
        }

        // The placeholder is appended last, so with two locked robots it sits at index 2.
        if (game.getPlatform().ownsRobotPack()) {
            // an update is available
            Texture image = Assets.loadTexture("data/unknown_biopic.png");
            String title = " ";
            String description = "More robots are available.  Update your app to see them.";
            String cost = "";
            entries.a(new ShopEntry(image, null, title, description, cost, true));
        }
    }

    /**
     * Copies the entry at `selectedIndex` into the shared widgets. With an empty list it does
     * nothing at all.
     */
    private void showSelectedEntry() {
        if (entries.b != 0) {
            // Relies on the arrow handlers and `selectRobot` having left `selectedIndex` inside
            // the array bounds.
            ShopEntry e = entries.a(selectedIndex);
            biopicImage.a(e.image);
            nameLabel.a(e.title);
            descriptionLabel.a(e.description);

            // The placeholder and a real robot give opposite booleans to the buy/play pair and to
            // the update button, so the two overlaid groups built in `buildRobotsTab` switch
            // together.
            if (e.isUpdate) {
                buyButton.a(false);
                playButton.a(false);
                updateButton.a(true);
            } else {
                // The price goes on a second line; a price of "1.99" yields "BUY" above "1.99".
                buyButton.a("BUY\n" + e.price);
                buyButton.a(true);
                playButton.a(true);
                updateButton.a(false);
            }
        }
    }

    /**
     * Lays out one row for the tab buttons plus dismiss, then one `Stack` that overlays all three
     * tab tables. A single change listener keeps each table in step with its own tab button, and a
     * separate click listener plays the tab sound.
     */
    private void buildTabs(Table rootTable) {

        // tab buttons
        robotsTab = new TextButton("ROBOTS", skin, "tabbed_pane");
        jamPacksTab = new TextButton("JAM PACKS", skin, "tabbed_pane");
        extrasTab = new TextButton("EXTRAS", skin, "tabbed_pane");

        // dismiss button
        Button dismissButton = new ImageButton(skin, "dismiss");
        // Dismissing goes through the overridden `g_()`, so the close listener hears about it as
        // it does after a purchase.
        dismissButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClick6Sound().a(0.2f);
                g_();
            }
        });

        // tab button bar
        HorizontalGroup tabButtonBar = new HorizontalGroup();
        tabButtonBar.f(30);
        tabButtonBar.c(robotsTab);
        tabButtonBar.c(jamPacksTab);
        tabButtonBar.c(extrasTab);
        tabButtonBar.c(dismissButton);

        // tab bar
        rootTable.e(tabButtonBar);
        rootTable.Q();

        // tab contents
        Stack pager = new Stack();

        // The robots tab is built first; it runs `refreshEntries` and creates the widgets that
        // `showSelectedEntry` and `selectRobot` use later.
        final Table robotTab = buildRobotsTab();
        final Table jamPackTab = buildJamPacksTab();
        final Table extraTab = buildExtrasTab();

        // All three tables share one cell; only the change listener below distinguishes them.
        pager.c(robotTab);
        pager.c(jamPackTab);
        pager.c(extraTab);

        rootTable.e(pager).d(panelWidth-276).c(panelWidth);

        // Whenever any tab fires a change, each content table receives the `a_()` value of its own
        // tab button.
        ChangeListener tabChangeListener = new ChangeListener() {
            @Override
            public void a(ChangeListener.ChangeEvent event, Actor actor) {
                robotTab.a(robotsTab.a_());
                jamPackTab.a(jamPacksTab.a_());
                extraTab.a(extrasTab.a_());
            }
        };

        robotsTab.a(tabChangeListener);
        jamPacksTab.a(tabChangeListener);
        extrasTab.a(tabChangeListener);

        // Kept separate from the change listener, so the sound depends on a click rather than on a
        // state change.
        ClickListener tabSound = new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClick3Sound().a(1.0f);
            }
        };

        robotsTab.a(tabSound);
        jamPacksTab.a(tabSound);
        extrasTab.a(tabSound);

        // All three tabs join one group, with both limits set to 1, after their listeners are
        // attached.
        ButtonGroup<Button> tabGroup = new ButtonGroup<Button>();
        tabGroup.a(1);
        tabGroup.b(1);
        tabGroup.a(robotsTab);
        tabGroup.a(jamPacksTab);
        tabGroup.a(extrasTab);
    }

    /**
     * With no entries, this builds only a message label and none of the shared widgets. Otherwise
     * it lays out a previous arrow, an image-and-name column and a next arrow, then the overlaid
     * play/buy and update groups, then a description row. It ends by showing the entry at
     * `selectedIndex`.
     */
    private Table buildRobotsTab() {

        Table robotTab = new Table();
        robotTab.g(true);

        refreshEntries();

        if (entries.b == 0) {
            Label noEntriesLabel = new Label(
                    "No new robots are currently available. Check back soon!",
                    skin, "tabbed_pane");
            noEntriesLabel.c(true);
            robotTab.e(noEntriesLabel).a((float) panelWidth).b(130).h();
        } else {
            final ImageButton prevEntryButton = Assets.createSimpleImageButtonStyle("data/arrow_l_big.png", Assets.LIME);
            prevEntryButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick6Sound().a(0.2f);
                    // Wraps backwards: with 3 entries, stepping back from 0 gives -1, which
                    // becomes 2.
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        selectedIndex = entries.b - 1;
                    }

                    showSelectedEntry();
                }
            });

            robotTab.e(prevEntryButton).e();

            VerticalGroup image_and_name = new VerticalGroup();

            Stack imageContainer = new Stack();
            Texture biopicBackground = Assets.loadTexture("data/biopic_background.png");
            imageContainer.e(new Image(biopicBackground));

            biopicImage = new Image();
            biopicImage.a(Scaling.none);
            imageContainer.e(biopicImage);
            image_and_name.c(imageContainer);

            nameLabel = new Label("", skin, "default");

            image_and_name.c(nameLabel);

            robotTab.e(image_and_name);

            final ImageButton nextEntryButton = Assets.createSimpleImageButtonStyle("data/arrow_r_big.png", Assets.LIME);
            nextEntryButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick6Sound().a(0.2f);
                    selectedIndex++;
                    // Wraps forwards: with 3 entries, index 2 becomes 3, and 3 % 3 gives 0.
                    selectedIndex = selectedIndex % entries.b;

                    showSelectedEntry();
                }
            });

            robotTab.e(nextEntryButton).d();

            // With a single entry both arrows receive false, since wrapping would only show the
            // same page again.
            prevEntryButton.a(entries.b > 1);
            nextEntryButton.a(entries.b > 1);

            updateButton = new TextButton("UPDATE", skin, "rounded_with_shadow");
            updateButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick4Sound().a(1.0f);
                    game.getPlatform().openStoreListing();
                }
            });


            playButton = new ImageButton(skin, "playButton");
            playButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    ShopEntry e = entries.a(selectedIndex);
                    // Uses the robot of whichever entry is currently selected.
                    Robot r = e.robot;
                    r.playNotes();
                }
            });

            buyButton = new TextButton("BUY", skin, "rounded_with_shadow");
            buyButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick4Sound().a(1.0f);
                    ShopEntry e = entries.a(selectedIndex);
                    Robot r = e.robot;
                    // The roster reports the purchase result through this listener. A failure
                    // leaves the dialog open and unchanged.
                    game.getRoster().unlockRobot(r, new RobotRoster.Listener() {
                        @Override
                        public void onSuccess() {
                            // dock the newly bought robot in the menu bar
                            MenuBar playScreen = game.getGameScreen().getMenuBar();
                            // `getMenuBar` can return null, in which case docking is skipped but
                            // the dialog still closes.
                            if (playScreen != null) {
                                playScreen.setRobotState(r, MenuBar.RobotButton.State.DOCKED);
                            }
                            g_();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            });

            VerticalGroup play_and_buy = new VerticalGroup();
            play_and_buy.f(60.0f);
            play_and_buy.c(playButton);
            play_and_buy.c(buyButton);

            VerticalGroup update = new VerticalGroup();
            update.g(180.0f);
            update.c(updateButton);

            // Both groups occupy the same cell; `showSelectedEntry` decides, entry by entry, which
            // of them the booleans favour.
            Stack overlayed = new Stack();
            overlayed.e(play_and_buy);
            overlayed.e(update);

            robotTab.e(overlayed).h();

            descriptionLabel = new Label("", skin, "tabbed_pane");
            descriptionLabel.c(true);

            robotTab.e(descriptionLabel).a(4).a((float) panelWidth).b(230).h(10).h();

            // Fills the widgets from `selectedIndex`, which is still 0 at construction.
            showSelectedEntry();
        }

        return robotTab;
    }

    /**
     * Adds a description and buy button row for each locked pack, then an update row if the
     * platform reports `ownsJamPack`. Any added row clears `noPacksAvailable`; if no row is added,
     * a message replaces the scroll pane.
     */
    private Table buildJamPacksTab() {
        Table jamPackTab = new Table();
        jamPackTab.g(true);

        Table jamPackTable = new Table();

        ScrollPane jamPackScroll = new ScrollPane(jamPackTable, skin, "tabbed_pane");

        boolean noPacksAvailable = true;

        RobotRoster roster = game.getRoster();
        LevelInfo[] packs = roster.getPacks();
        for (LevelInfo lvl : packs) {
            if (!roster.isPackUnlocked(lvl)) {
                noPacksAvailable = false;

                Label description = new Label(lvl.getDescription(),
                        skin, "tabbed_pane");
                description.c(true);

                jamPackTable.e(description).a((float) (gridWidth - 250)).i(20).g(40);

                String cost;
                // The pack title serves as the product key for the price lookup.
                String key = lvl.getTitle();
                cost = game.getPlatform().getProductPrice(key);

                TextButton buyButton = new TextButton("BUY\n" + cost, skin, "rounded_with_shadow");
                buyButton.a(new ClickListener() {
                    @Override
                    public void b(InputEvent event, float x, float y) {
                        Assets.getClick4Sound().a(1.0f);
                        // `roster` and `lvl` are captured by the anonymous listener, so each
                        // button unlocks its own pack.
                        roster.unlockPack(lvl, new RobotRoster.Listener() {
                            @Override
                            public void onSuccess() {
                                g_();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                });

                jamPackTable.e(buyButton).g(40).h();
            }
        }

        if (game.getPlatform().ownsJamPack()) {
            // an update is available
            noPacksAvailable = false;

            Label updateDescription = new Label(
                    "More jam packs are available.  Update your app to see them.",
                    skin, "tabbed_pane");
            updateDescription.c(true);

            jamPackTable.e(updateDescription).a((float) (gridWidth - 250)).i(20).g(40);

            TextButton updateButton = new TextButton("UPDATE", skin, "rounded_with_shadow");
            updateButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick4Sound().a(1.0f);
                    game.getPlatform().openStoreListing();
                }
            });

            jamPackTable.e(updateButton).g(40).h();
        }


        // The scroll pane is added only when it has at least one row.
        if (noPacksAvailable) {
            Label noPacksLabel = new Label(
                    "No new jam packs are currently available. Check back soon!",
                    skin, "tabbed_pane");
            noPacksLabel.c(true);
            jamPackTab.e(noPacksLabel).a((float) panelWidth).b(130).h();
        } else {
            jamPackTab.e(jamPackScroll).a(gridWidth, gridHeight);
        }

        return jamPackTab;
    }

    /**
     * Same structure as the jam packs tab: items come from `roster.getExtras()`, each row's label
     * is the extra's subtitle, and its title is the price key.
     */
    private Table buildExtrasTab() {
        Table extrasTab = new Table();
        extrasTab.g(true);

        Table extrasTable = new Table();

        ScrollPane extraScroll = new ScrollPane(extrasTable, skin, "tabbed_pane");

        boolean noExtrasAvailable = true;

        RobotRoster roster = game.getRoster();
        com.telritec.robot_jam.TextPair[] extras = roster.getExtras();
        for (TextPair extra : extras) {
            if (!roster.isExtraUnlocked(extra)) {
                noExtrasAvailable = false;

                Label description = new Label(extra.getSubtitle(),
                        skin, "tabbed_pane");
                description.c(true);

                extrasTable.e(description).a((float) (gridWidth - 250)).i(20).g(40);

                String cost;
                // The title serves as the product key, while the subtitle is what the row
                // displays.
                String key = extra.getTitle();
                cost = game.getPlatform().getProductPrice(key);

                TextButton buyButton = new TextButton("BUY\n" + cost, skin, "rounded_with_shadow");
                buyButton.a(new ClickListener() {
                    @Override
                    public void b(InputEvent event, float x, float y) {
                        Assets.getClick4Sound().a(1.0f);
                        // `extra` is captured per iteration, so each buy button unlocks its own
                        // extra.
                        roster.unlockExtra(extra, new RobotRoster.Listener() {
                            @Override
                            public void onSuccess() {
                                g_();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                });

                extrasTable.e(buyButton).g(40).h();
            }
        }

        if (game.getPlatform().ownsExtras()) {
            // an update is available
            noExtrasAvailable = false;

            Label updateDescription = new Label(
                    "More extras are available.  Update your app to see them.",
                    skin, "tabbed_pane");
            updateDescription.c(true);

            extrasTable.e(updateDescription).a((float) (gridWidth - 250)).i(20).g(40);

            TextButton updateButton = new TextButton("UPDATE", skin, "rounded_with_shadow");
            updateButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClick4Sound().a(1.0f);
                    game.getPlatform().openStoreListing();
                }
            });

            extrasTable.e(updateButton).g(40).h();
        }


        // The scroll pane is shown only when at least one extra or update row exists.
        if (noExtrasAvailable) {
            Label noExtrasLabel = new Label(
                    "No new extras are currently available. Check back soon!",
                    skin, "tabbed_pane");
            noExtrasLabel.c(true);
            extrasTab.e(noExtrasLabel).a((float) panelWidth).b(130).h();
        } else {
            extrasTab.e(extraScroll).a(gridWidth, gridHeight);
        }

        return extrasTab;
    }

    void selectJamPacksTab() {
        jamPacksTab.d(true);
    }

    /**
     * The listener is stored before `b(stage)` runs, so a close that happens any time afterwards
     * can reach it.
     */
    public Dialog open(Stage stage, ShopCloseListener closeListener) {
        this.closeListener = closeListener;
        return b(stage);
    }

    /**
     * Entries are matched by reference. A robot with no entry, such as one already unlocked,
     * leaves `selectedIndex` and the display unchanged. A null argument matches the update
     * placeholder, whose robot is null.
     */
    void selectRobot(Robot r) {
        robotsTab.d(true);
        for (int i = 0; i < entries.b; i++) {
            if (entries.a(i).robot == r) {
                selectedIndex = i;
                showSelectedEntry();
                break;
            }
        }
    }

    /**
     * Every purchase success and the dismiss button end here, so the superclass call, input
     * restoration and listener notification all happen in that order on each close.
     */
    @Override
    public void g_() {
        super.g_();
        a(false);

        // give input back to the stage
        Gdx.d.a(stage);

        // our caller might wish to know that we are closing/closed
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
