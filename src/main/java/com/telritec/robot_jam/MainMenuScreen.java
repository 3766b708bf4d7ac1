/*
 * Runs the title screen: an intro camera pan with a delayed reveal, a menu that swaps the play
 * controls for an about group, a song picker, the shop, and a timed fade that hands the chosen
 * song to the Robot Stage. show() builds every widget and resets the per-show state. render()
 * advances elapsedTime and uses it to drive the pan, the reveal, the automatic tutorial and the
 * fade. The jam click stores the song name in preferences and, after startDelay, calls selectSong,
 * which sets the current song and tempo, starts the metronome and switches screens. hide() clears
 * introPending, so only the first show plays the intro.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MainMenuScreen extends BaseScreen {

    /**
     * Both hooks default to no-ops. Once a callback is set, the jam button reports onDone instead
     * of starting a song, and every list selection reports its name.
     */
    static class MainMenuCallback {
        public void onDone() {}
        public void onSongNamed(String name) {}
    }
    /**
     * Null unless setCallback is called. Once set, it changes the jam button and list behaviour
     * described on MainMenuCallback and stays set across later shows.
     */
    private MainMenuCallback callback;

    /**
     * Rebuilt on every show() as an anonymous subclass that handles the back key.
     */
    Stage stage;
    private RobotShowcase ovalWidget;
    TextButton jamButton;
    private TextButton tutorialButton;
    private Label nowPlayingLabel;
    /**
     * Filled by the song manager. Besides real songs it holds new-song and get-more entries, which
     * the change listener turns into a dialog or the shop.
     */
    SelectBox<Song> songList;
    private Music music;
    /**
     * A new ShopDialog replaces this on every openPopup, and isPopupOpen reads only the latest
     * one.
     */
    private ShopDialog popupMenu;
    private SongOptionsDialog menuController;
    private SongNameDialog songDialogHelper;
    private Preferences prefs;
    /**
     * Reset to 0 on each show; elapsedTime starts counting only once this passes 10.
     */
    private int frameCount;
    private Sprite background;
    /**
     * Set by the jam click and cleared on each show. While it is true, render() draws the
     * darkening overlay and lowers the music.
     */
    private boolean fadingOut;
    /**
     * The elapsedTime of the jam click; the fade's pct in render() is measured from it.
     */
    private float fadeStartTime;
    /**
     * Reset to 0 in show(). Every intro, tutorial and fade time is compared against it.
     */
    private float elapsedTime;

    /**
     * Shared by the delayed selectSong action and the fade's pct, so changing it moves both
     * together.
     */
    private final float startDelay = 2f;
    /**
     * Set in show() from the background sprite and the game height. Example: if background.e() is
     * 1600 and the height is 800, cameraMinY is 1600 - 400 = 1200 and cameraMaxY is 400, so the
     * pan moves from the larger value to the smaller one.
     */
    private float cameraMinY, cameraMaxY;
    /**
     * Copied into the camera at the top of every render().
     */
    private float cameraY;
    /**
     * True only until the first hide(), which makes the intro a one-time event for this instance.
     */
    private boolean introPending = true;

    /**
     * One Image shared by the shop, the new-song dialog and the song options dialog; each opener
     * pairs showBlackout with hideBlackout in its close path.
     */
    private Image blackout;

    /**
     * The showcase's home position, set only when the showcase is built; toggleMenu reads it only
     * behind a null check of ovalWidget.
     */
    private float bubbleX, bubbleY;

    private boolean tutorialAutoStarted;
    /**
     * True once the intro reveal in render() has fired during this show; it has no link to
     * showBlackout.
     */
    private boolean blackoutShown;

    /**
     * Base coordinates of the about items, recorded in show(). toggleMenu moves each item between
     * its base Y and its base Y minus menuOffset.
     */
    private TextButton rateButton;
    private float rateButtonX;
    private int   rateButtonY;
    private TextButton contactButton;
    private float contactButtonX;
    private int   contactButtonY;
    private Image copyrightImage;
    private float copyrightImageX;
    private int   copyrightImageY;
    private Label privacyLabel;
    private float privacyLabelX;
    private int   privacyLabelY;
    /**
     * Set to 400 in show() before any about item is placed.
     */
    private int   menuOffset;

    private TextButton shareButton;
    private float shareButtonX;
    private int shareButtonY;

    private Label versionLabel;
    /**
     * versionStartX keeps the label left of the screen; toggleMenu brings it to versionEndX when
     * the about items come in.
     */
    private final float versionStartX = -200f;
    private final float versionEndX = 25f;
    private final int versionY = 740;

    // intro camera pan timing, in seconds of elapsed time
    private final float panStartTime = 1f;
    private final float panDuration = 1.3f;
    /**
     * Must equal panStartTime + panDuration, or roamT stops short of 1 or passes it before the pan
     * window closes.
     */
    private final float panEndTime = 2.3f;
    /**
     * One second after panEndTime; render() starts the automatic tutorial only after this time.
     */
    private final float tutorialStartTime = 3.3f;

    /**
     * Base positions of the main controls. The about items use the same rows, 280 and 200, so the
     * two groups take turns in the same places.
     */
    private float tutorialButtonX;
    private int   tutorialButtonY;

    private int   jamButtonX;
    private int   jamButtonY;

    private float nowPlayingLabelX;
    private int   nowPlayingLabelY;
    private float songListX;
    private int   songListY;

    /**
     * show() sets this to true to match the initial layout, and toggleMenu is the only other
     * writer.
     */
    private boolean menuSlidOut;

    public MainMenuScreen(RobotJam game) {
        super(game);
    }

    /**
     * menuSlidOut true means the main controls are in place and the about items sit menuOffset
     * below their base Y. Each call swaps the two groups using the stored base coordinates and
     * then flips the flag, so the flag must only change here.
     */
    private void toggleMenu() {
        // In this branch the main controls and the showcase are sent just off the screen at once.
        // The about items and the version label get their base targets behind a 0.3 s wait, so
        // they arrive after the others have left.
        if (menuSlidOut) {
            if (ovalWidget != null) {
                ovalWidget.a(Actions.a(game.getWidth() + 100, bubbleY, 0.3f));
            }
            tutorialButton.a(Actions.a(-tutorialButton.m(), tutorialButtonY, 0.3f));
            jamButton.a(Actions.a(-jamButton.m() - 60f, jamButtonY, 0.3f));
            nowPlayingLabel.a(Actions.a(-nowPlayingLabel.m(), nowPlayingLabelY, 0.3f));
            songList.a(Actions.a(-songList.m(), songListY, 0.3f));
            rateButton.a(Actions.a(0.3f,
                    Actions.a(rateButtonX, rateButtonY, 0.3f)));
            shareButton.a(Actions.a(0.3f,
                    Actions.a(shareButtonX, shareButtonY, 0.3f)));
            contactButton.a(Actions.a(0.3f,
                    Actions.a(contactButtonX, contactButtonY, 0.3f)));
            copyrightImage.a(Actions.a(0.3f,
                    Actions.a(copyrightImageX, copyrightImageY, 0.3f)));
            privacyLabel.a(Actions.a(0.3f,
                    Actions.a(privacyLabelX, privacyLabelY, 0.3f)));
            // 25 and 740 repeat versionEndX and versionY, and -200 below repeats versionStartX;
            // change the fields and these literals together.
            versionLabel.a(Actions.a(0.3f,
                    Actions.a(25, 740, 0.3f)));
        }
        else {
            // This is the reverse: the about items drop menuOffset below their base at once, and
            // the main controls, the showcase and the version label return behind a 0.3 s wait.
            // Example: with rateButtonY at 280 and menuOffset at 400, the rate button goes to y
            // -120.
            rateButton.a(Actions.a(rateButtonX, rateButtonY - menuOffset,0.3f));
            shareButton.a(Actions.a(shareButtonX, shareButtonY - menuOffset, 0.3f));
            contactButton.a(Actions.a(contactButtonX, contactButtonY - menuOffset, 0.3f));
            copyrightImage.a(Actions.a(copyrightImageX, copyrightImageY - menuOffset, 0.3f));
            privacyLabel.a(Actions.a(privacyLabelX, privacyLabelY - menuOffset, 0.3f));
            if (ovalWidget != null) {
                ovalWidget.a(Actions.a(0.3f,
                        Actions.a(bubbleX, bubbleY, 0.3f)));
            }
            tutorialButton.a(Actions.a(0.3f,
                    Actions.a(tutorialButtonX, tutorialButtonY, 0.3f)));
            jamButton.a(Actions.a(0.3f,
                    Actions.a(jamButtonX, jamButtonY, 0.3f)));
            nowPlayingLabel.a(Actions.a(0.3f,
                    Actions.a(nowPlayingLabelX, nowPlayingLabelY, 0.3f)));
            songList.a(Actions.a(0.3f,
                    Actions.a(songListX, songListY, 0.3f)));
            versionLabel.a(Actions.a(0.3f,
                    Actions.a(-200, 740, 0.3f)));
        }
        menuSlidOut = !menuSlidOut;
    }

    private void showBlackout() {
        // Built once, sized to the screen at the first call, and reused by later calls.
        if (blackout == null) {
            blackout = Assets.createSolidRectDrawable(0, 0, game.getWidth(), game.getHeight());
        }
        stage.b(blackout);
    }

    private void hideBlackout() {
        // Does nothing before the first showBlackout, because blackout is still null then.
        if (blackout != null) {
            blackout.a();
        }
    }

    private void openPopup() {
        // Music, blackout and the shop's close listener are set up in this order, and onClose
        // undoes each of them; the blackout stays until onClose runs.
        if (music != null && music.e()) {
            music.b();
        }
        showBlackout();
        Skin skin = game.getSkin();
        popupMenu = new ShopDialog(skin, stage, game);
        popupMenu.open(stage, new ShopDialog.ShopCloseListener() {
            @Override
            public void onClose() {
                // Saves are reloaded before the list is refilled, so the list reflects whatever
                // the shop changed.
                game.getSongManager().reload(game.getRoster());
                game.getSongManager().fillSongList(songList);
                hideBlackout();
                if (music != null) {
                    music.a();
                }
            }
        });
        popupMenu.selectJamPacksTab();
        Gdx.d.a(popupMenu.e());
    }

    private boolean isPopupOpen() {
        // False when no shop has been opened in this instance, because popupMenu starts null.
        return popupMenu != null && popupMenu.j();
    }

    @Override
    public void show() {
        super.show();

        Viewport viewport = game.getViewport();
        stage = new Stage(viewport, game.getSpriteBatch()) {
            @Override
            public boolean a(int keyCode) {
                // Android back key
                if (keyCode == 4) {
                    // Back first restores the main controls if the about items are showing;
                    // otherwise it stops a running tutorial, then an open shop popup, and only with
                    // neither does it reach the last branch. The key is passed to super in every
                    // case.
                    if (!menuSlidOut) {
                        toggleMenu();
                    }
                    else {
                        if (game.getTutorial().isRunning())  {
                            game.getTutorial().stop();
                        } else if (isPopupOpen()) {
                            popupMenu.g_();
                        } else {
                            Gdx.a.f();
                        }
                    }
                }
                return super.a(keyCode);
            }
        };
        Gdx.d.a(stage);
        Gdx.d.b(true);

        // Per-show state is reset from here on, so a return from the Robot Stage replays the
        // timers. This covers elapsedTime here and, further down, fadingOut, menuSlidOut,
        // frameCount and blackoutShown.
        elapsedTime = 0;
        // SELECTED_SONG in this preferences file is written by the jam click and read back near
        // the end of show().
        prefs = Gdx.a.a("UI");
        Skin skin = game.getSkin();

        background = Assets.loadSprite("data/main_menu.png");
        // Centres the sprite horizontally. With a width of 1280 and background.d() at 1600, x is
        // (1280 - 1600) / 2 = -160, which cuts 160 from each side.
        float backgroundX = (game.getWidth() - background.d()) / 2f;
        background.b(backgroundX, 0f);

        Image star =
                new Image(Assets.loadTexture("data/shooting_star.png"));
        star.a(game.getWidth(), game.getHeight());
        stage.b(star);

        Image logo =
                new Image(Assets.loadTexture("data/logo.png"));
        float logoX = (game.getWidth() - logo.m()) / 2f;
        logo.d(logo.m()/2f, logo.n()/2f);
        stage.b(logo);
        logo.a(logoX, 390f);
        // The second target y, 390 + logo.n() * 0.1, repeats the logo's y of 390 set just above,
        // so change the two together.
        star.a(Actions.a(10f,
                Actions.a(
                        Actions.a(20f,
                                Actions.a(
                                        Actions.a(game.getWidth(), game.getHeight()),
                                        Actions.a(game.getWidth()/2, (390 + logo.n() * .1f), 1.5f))))));

        final ImageButton aboutButton = Assets.createImageButtonStyle("data/about.png", null, "data/to_main.png");
        aboutButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getMenuToggleSound().a(0.6f);
                // Touch is off from the tap until the queued 0.6 s action turns it back on, which
                // outlasts the 0.3 s slides in toggleMenu and keeps a second tap from flipping the
                // menu mid-slide.
                aboutButton.a(Touchable.disabled);
                aboutButton.a(Actions.a(0.6f,
                        Actions.a(Touchable.enabled)));
                toggleMenu();
            }
        });
        aboutButton.a(aboutButton.P());
        aboutButton.a(game.getWidth() - 100, game.getHeight() - 100);
        stage.b(aboutButton);

        // Must be set before the about items below are placed at their base Y minus this offset.
        menuOffset = 400;

        rateButton = new TextButton("RATE IT!", skin, "default");
        rateButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClickSound().a(1.0f);
                game.getPlatform().openStoreListing();
            }
        });
        rateButtonX = game.getWidth() / 2 - rateButton.m()/2f;
        // This is the same row as jamButtonY, so the rate button takes the jam button's place when
        // the groups swap; share and tutorial share row 200 in the same way.
        rateButtonY = 280;
        // Starting at base minus menuOffset, here 280 - 400 = -120, matches menuSlidOut being true
        // after show().
        rateButton.a(rateButtonX, rateButtonY - menuOffset);
        stage.b(rateButton);

        shareButton = new TextButton("SHARE IT!", skin, "default");
        shareButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClickSound().a(1.0f);
                game.getPlatform().share();
            }
        });
        shareButtonX = game.getWidth() / 2 - shareButton.m()/2f;
        shareButtonY = 200;
        shareButton.a(shareButtonX, shareButtonY - menuOffset);
        stage.b(shareButton);

        contactButton = new TextButton("CONTACT US", skin, "default");
        contactButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClickSound().a(1.0f);
                game.getPlatform().contactSupport();
            }
        });
        contactButtonX = game.getWidth() / 2 - contactButton.m()/2f;
        contactButtonY = 120;
        contactButton.a(contactButtonX, contactButtonY - menuOffset);
        stage.b(contactButton);

        copyrightImage = new Image(Assets.loadTexture("data/copyright.png"));
        copyrightImageX = game.getWidth() / 2 - copyrightImage.m()/2f;
        copyrightImageY = 50;
        copyrightImage.a(copyrightImageX, copyrightImageY - menuOffset);
        stage.b(copyrightImage);

        BitmapFont font = Assets.getArial48Font();
        Label.LabelStyle labelStyle =
                new Label.LabelStyle(font, Color.g);
        privacyLabel = new Label("privacy policy", labelStyle);
        privacyLabel.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Gdx.f.a("http://www.studio.example/privacy-policy");
            }
        });
        privacyLabelX = game.getWidth() / 2 - privacyLabel.m()/2f;
        privacyLabelY = 10;
        // The starting spot is 100 right and 50 lower than where toggleMenu later hides this label
        // (privacyLabelY - menuOffset), so it only matches after the first toggle.
        privacyLabel.a(privacyLabelX + 100, privacyLabelY - menuOffset - 50);
        stage.b(privacyLabel);

        // The label starts at versionStartX and only moves in when the about items are shown.
        String version = "v. " + game.getPlatform().getVersionName();
        versionLabel = new Label(version, skin, "akashi");
        versionLabel.a(versionStartX, versionY);
        stage.b(versionLabel);

        jamButton = new TextButton("JAM!", skin, "default");
        jamButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                // With a callback set, the button only reports onDone; no song is saved, faded or
                // started.
                if (callback != null) {
                    callback.onDone();
                }
                else {
                    Assets.getJamSound().a();
                    fadingOut = true;
                    fadeStartTime = elapsedTime;
                    final Song selectedSong = songList.D();
                    // The name is stored at click time, before the delayed start, so the next
                    // show() selects it again.
                    prefs.a("SELECTED_SONG", selectedSong.getName());
                    prefs.a();
                    // Uses the same startDelay as the fade in render(), so the screen reaches full
                    // dark as selectSong runs; selectedSong is captured at click time, so a later
                    // list change does not alter which song starts.
                    stage.m().a(Actions.a(startDelay,
                            Actions.a(new Runnable() {
                                @Override
                                public void run() {
                                    selectSong(selectedSong);
                                }
                            })));
                }
            }
        });
        // Cast because jamButtonX is an int; the other base X fields are floats.
        jamButtonX = (int) (game.getWidth() / 2 - jamButton.m()/2f);
        jamButtonY = 280;
        jamButton.a(jamButtonX, jamButtonY);
        jamButton.d(jamButton.m() / 2, jamButton.n() / 2);
        jamButton.f(true);
        stage.b(jamButton);

        tutorialButton = new TextButton("TUTORIAL", skin, "default");
        tutorialButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClickSound().a(1.0f);
                // The back key handler in the stage subclass stops a tutorial started here.
                game.getTutorial().start();
            }
        });
        tutorialButtonX = game.getWidth() / 2 - tutorialButton.m()/2f;
        tutorialButtonY = 200;
        tutorialButton.a(tutorialButtonX, tutorialButtonY);
        stage.b(tutorialButton);

        // The clear-songs button exists only in demo mode.
        if (RobotJam.isDemoMode()) {
            TextButton clearSongs = new TextButton("CLEAR SONGS", skin, "default");
            clearSongs.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Assets.getClickSound().a(1.0f);
                    game.getSongManager().clearSongFolder();
                }
            });
            clearSongs.a(game.getWidth() - 420, 670f);
            stage.b(clearSongs);
        }

        nowPlayingLabel = new Label("Now Playing", skin, "akashi");
        nowPlayingLabelX = game.getWidth() / 2 - nowPlayingLabel.m()/2f;
        nowPlayingLabelY = 100;
        nowPlayingLabel.a(nowPlayingLabelX, nowPlayingLabelY);
        stage.b(nowPlayingLabel);

        songList = new SelectBox<Song>(skin, "default");
        // The list is filled before any listener is attached, so this first fill reaches none of
        // them. The later refills in onClose and onConfirm happen with the listeners in place.
        game.getSongManager().fillSongList(songList);
		Song selectedSong = game.getSongManager().getCurrentSong();
        // The current song is selected only when the song manager has one.
        if (selectedSong != null)
            songList.a(selectedSong);
        songList.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getOpenListSound().a(1.0f);
            }
        });
        songList.I().a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Assets.getClickSound().a(1.0f);
            }
        });
        songList.a(new ChangeListener() {
            @Override
            public void a(ChangeListener.ChangeEvent event, Actor actor) {
                final Song selection = songList.D();
                if (callback != null) {
                    // Reported for every selection, including the new-song and get-more entries.
                    callback.onSongNamed(selection.getName());
                }
                // Real songs fall through to default and do nothing more here; only the jam click
                // starts them.
                switch (selection.getType()) {
                    case NEW_SONG_SHELL:
                        showBlackout();
                        songDialogHelper.open("", new SongNameDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(String newSongName) {
                                // A new song starts with these four stage assignments; it is added
                                // and saved, then the list is refilled before selecting it, so the
                                // selection refers to an entry in the refreshed list.
                                Song newSong = new Song(newSongName);
                                newSong.setStageAssignment(0, 1, "COMPUBOT");
                                newSong.setStageAssignment(0, 2, "STEAMBOT");
                                newSong.setStageAssignment(1, 1, "CRASH");
                                newSong.setStageAssignment(1, 2, "FRANK");
                                game.getSongManager().addSong(newSong);
                                game.getSongManager().saveSong(newSong);
                                game.getSongManager().fillSongList(songList);
                                songList.a(newSong);
                                hideBlackout();
                            }
                        }, new SongNameDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                songList.a(songList.C().c());
                                hideBlackout();
                            }
                        });
                        break;
                    case GET_MORE_SHELL:
                        // The list goes back to index 0 before the shop opens, so the get-more
                        // entry does not stay selected.
                        songList.d(0);
                        openPopup();
                        break;
                    default:
                        break;
                }
            }
        });
        songList.J().a(new ActorGestureListener() {
            @Override
            public boolean a(Actor actor, float x, float y) {
                Actor target = b();
                if (target instanceof List) {
                    // Only a List target is read, and its selected item is taken as a Song.
                    Song song = (Song) ((List) target).D();
                    // Song options open only for real songs while no tutorial is running; the listener
                    // returns true for every target, including ones that don't match.
                    if (song.getType() == Song.Type.REAL_SONG && !game.getTutorial().isRunning()) {
                        songList.a(song);
                        showBlackout();
                        songList.H();
                        menuController.open(new SongOptionsDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                hideBlackout();
                            }
                        });
                    }
                }
                return true;
            }
        });
        songList.U();
        songListX = game.getWidth() / 2 - songList.m()/2f;
        // The lowest main control, placed under Now Playing at y 100.
        songListY = 35;
        songList.a(songListX, songListY);
        stage.b(songList);
        songList.d(0);

        // Runs after the current-song selection and the reset to index 0, so a stored name that is
        // found wins; a missing or unknown name leaves the earlier selection.
        String selectedSongName = prefs.b("SELECTED_SONG", null);
        if (selectedSongName != null) {
            Song songToSelect = game.getSongManager().findSongByName(selectedSongName);
            if (songToSelect != null) {
                songList.a(songToSelect);
            }
        }

        Texture ovalTexture = Assets.loadTexture("data/oval_small.png");
        // Example: with logoX at 400 and logo.m() at 480, rightMostX is 880; an oval texture e()
        // of 300 gives 1180, which fits a width of 1280, so the showcase is built.
        float rightMostX = logoX + logo.m();
        // The showcase is built only when the logo's right edge plus the oval texture fits inside
        // the screen width, so ovalWidget may stay null and every use checks for that.
        if (rightMostX + ovalTexture.e() < game.getWidth()) {
            bubbleX = rightMostX;
            // bubbleY is fixed at 140; only bubbleX follows the logo.
            bubbleY = 140f;
            com.badlogic.gdx.utils.Array<Robot> availableRobots = game.getRoster().getAvailableRobots();
            ovalWidget = new RobotShowcase(availableRobots, ovalTexture, skin, bubbleX, bubbleY);
            stage.b(ovalWidget);
        }
        // Both dialogs are built after the list listeners that use them, so they must exist before
        // the first list event; menuController takes songList and songDialogHelper and has to come
        // after both.
        songDialogHelper = new SongNameDialog(stage, skin);
        menuController = new SongOptionsDialog(stage, skin, songList, songDialogHelper, game.getSongManager());
        // The intro hides its content only when the showcase exists; render() reveals it again at
        // panEndTime + 0.5 s.
        if (introPending && ovalWidget != null) {
            stage.m().b(1f, 1f, 1f, 0);
            ovalWidget.a(false);
        }


        // jamButton is new on each show, so this chain never stacks with one from an earlier show.
        jamButton.a(Actions.a(4f,
                Actions.a(
                    Actions.a(2.5f,
                        Actions.a(
                                Actions.b(1.06f, 1.06f, 0.05f),
                                Actions.b(0.94f, 0.94f, 0.1f),
                                Actions.b(1.05f, 1.05f, 0.1f),
                                Actions.b(0.95f, 0.95f, 0.1f),
                                Actions.b(1f, 1f, 0.05f))
            ))));

        // The same float call that render() lowers during the fade is set back to 1 here on every
        // show, so a finished fade does not carry over.
        music = Assets.getMusic();
        music.a(true);
        music.a(1f);
        music.d();

        music.a();
        // The beat restarts on every show, before any song is selected.
        game.getMetronome().resetBeat();
        fadingOut = false;
        // This matches the layout built above: main controls at their base and about items
        // menuOffset below theirs.
        menuSlidOut = true;

        // Worked numbers are on the field declaration. The pan runs from cameraMinY to cameraMaxY.
        cameraMinY = background.e() - game.getHeight()/2;
        cameraMaxY = game.getHeight()/2;
        // Only the first show of this instance starts at cameraMinY and pans; later shows start at
        // cameraMaxY.
        cameraY = (introPending ? cameraMinY : cameraMaxY);

        frameCount = 0;
        // Allows the intro reveal to fire again, though it only does so while introPending is
        // still true.
        blackoutShown = false;

        // Root touch stays off until render() starts the tutorial at tutorialStartTime;
        // START_ON_ABOUT_MENU instead opens the about items at once and reverts to the regular
        // mode.
        if (game.getLaunchMode() == RobotJam.LaunchMode.AUTO_START_TUTORIAL && !tutorialAutoStarted) {
            stage.m().a(Touchable.disabled);
        } else if (game.getLaunchMode() == RobotJam.LaunchMode.START_ON_ABOUT_MENU) {
            aboutButton.d(true);
            toggleMenu();
            game.setLaunchMode(RobotJam.LaunchMode.REGULAR);
        }
    }

    @Override
    public void render(float delta) {

        // elapsedTime stays at zero for the first ten rendered frames, so every timed step below
        // (pan, reveal, tutorial, fade) counts from the eleventh frame, not from show().
        frameCount++;
        if (frameCount > 10) {
            elapsedTime += delta;
        }

        clearScreen();

        com.badlogic.gdx.graphics.g2d.k batch = game.getSpriteBatch();

        // The camera takes cameraY before the intro code below updates it, so each frame draws
        // with the previous frame's pan value.
        game.getCamera().a.y = cameraY;
        game.getCamera().a();
        batch.a(game.getCamera().f);

        if (introPending) {
            // At exactly panEndTime neither branch runs and cameraY keeps its last value; the next
            // frame past it sets cameraMaxY. Before panStartTime, cameraY stays at the cameraMinY
            // set in show().
            if (elapsedTime > panStartTime && elapsedTime < panEndTime) {
                // roamT runs from 0 to 1 across the pan window; at elapsedTime 1.65 it is (1.65 -
                // 1) / 1.3 = 0.5, putting the camera halfway between cameraMinY and cameraMaxY.
                float roamT = (elapsedTime - panStartTime) / panDuration;
                cameraY = Interpolation.f.a(cameraMinY, cameraMaxY, roamT);
            } else if (elapsedTime > panEndTime) {
                cameraY = cameraMaxY;
            }

            // Fires once, 0.5 s after the pan ends (2.8 s), and undoes the hidden state set in
            // show() while introPending; blackoutShown is reset on every show().
            if (elapsedTime > (panEndTime + 0.5f) && !blackoutShown) {
                stage.m().a(Actions.c(0.1f));
                if (ovalWidget != null) {
                    ovalWidget.a(true);
                }
                blackoutShown = true;
            }
        }

        // The background gets its own batch section before the stage is drawn, so every widget
        // appears on top of it.
        batch.a();
        background.a(batch);
        batch.b();

        stage.a(delta);
        stage.a();

        // Root touch was turned off in show() for this launch mode; here, at 3.3 s, it is turned
        // back on and the tutorial is started once. Resetting the launch mode keeps later shows
        // from repeating it, and tutorialAutoStarted is never reset, so this instance starts it at
        // most once.
        if (game.getLaunchMode() == RobotJam.LaunchMode.AUTO_START_TUTORIAL && elapsedTime > tutorialStartTime && !tutorialAutoStarted) {
            stage.m().a(Touchable.enabled);
            tutorialAutoStarted = true;

            game.getTutorial().start();

            game.setLaunchMode(RobotJam.LaunchMode.REGULAR);
        }

        // The overlay is drawn after the stage, so it darkens the widgets as well. fadingOut is
        // cleared only by the next show(), so the overlay keeps drawing after pct passes 1 until
        // the screen changes.
        if (fadingOut) {
            ShapeRenderer shapeRenderer = game.getShapeRenderer();

            // pct grows by 1 per startDelay seconds after the click; one second into the 2 s delay
            // it is 0.5, giving a half-dark overlay and volume 0.5.
            float pct = (elapsedTime - fadeStartTime) / startDelay;

            // 3042 = GL_BLEND
            Gdx.g.glEnable(3042);
            shapeRenderer.a(game.getCamera().f);
            shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.a(0, 0, 0, pct);
            shapeRenderer.b(0, 0, game.getWidth(), game.getHeight());
            shapeRenderer.d();
            Gdx.g.glDisable(3042);

            if (music != null) {
                // Clamped so the volume never goes below 0 once pct passes 1.
                music.a(Math.max(1f - pct, 0f));
            }
        }
    }

    /**
     * Reached from the delayed action queued by the jam click, with the song captured at that
     * time; the showcase is stopped before the screen switches.
     */
    void selectSong(Song song) {
        if (ovalWidget != null)
            ovalWidget.stopAll();
        // Set before showGameScreen because GameScreen.show() reads the current song to fill the
        // grid.
        game.getSongManager().setCurrentSong(song);
        // The tempo is set before the metronome starts, so it starts with this song's bpm.
        float bpm = song.getBpm();
        game.getMetronome().setBpm(bpm);
        game.getMetronome().start();
        game.showGameScreen();
    }

    /**
     * Passing null restores the normal jam button and list behaviour.
     */
    void setCallback(MainMenuCallback cb) {
        this.callback = cb;
    }

    @Override
    public void pause() {

        // The music is left alone while the shop popup is open.
        if (!isPopupOpen()) {
            if (music != null) {
                music.a();
            }
        }
    }

    @Override
    public void hide() {
        // Stops the showcase and, if it is playing, the music. The stage is left as it is and
        // replaced on the next show().
        if (ovalWidget != null)
            ovalWidget.stopAll();
        if (music != null && music.e())
            music.b();
        // Cleared on hide, so any later show() starts the camera at cameraMaxY and skips the intro
        // pan and reveal.
        introPending = false;
    }
}
