/*
 * Shows a logo splash that fades in and out over a fixed time, then a loading view with a
 * conveyor, scrolling boxes and a centred "LOADING..." label until UiAssets' manager reports true.
 * show() sets up the font, textures and BoxScroller and starts asset loading before render() is
 * first called. render() accumulates elapsed time to pick the phase. Once loading is done,
 * startNextScreen() bumps a stored launch count, picks the game's launch mode from it and opens
 * the menu.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SplashScreen extends BaseScreen {

    private BitmapFont font;

    private Texture splashTexture;
    private Sprite conveyor;
    private BoxScroller robotAnimation;

    private float elapsed;
    private float titleOffset;

    private final float splashDuration = 4f;
    private final float fadeInTime = 1.4f;
    private final float fadeOutStart = 3f;
    private final String loadingText = "LOADING...";


    public SplashScreen(RobotJam game) {
        super(game);
    }

    /**
     * Ramps linearly up over the first fadeInTime seconds and down over the last second before
     * splashDuration, holding 1 between: elapsed 0.7 gives 0.5, 2.0 gives 1, 3.5 gives (4 - 3.5) /
     * (4 - 3) = 0.5.
     */
    private float fadeAlpha(float elapsed) {
        float alpha = 1f;
        if (elapsed < fadeInTime) {
            alpha = elapsed / fadeInTime;
        } else if (elapsed > fadeOutStart) {
            alpha = (splashDuration - elapsed) / (splashDuration - fadeOutStart);
        }
        return alpha;
    }

    /**
     * The count is incremented and written back under "launch_count" before the mode is chosen, so
     * the first launch sees 1, not 0.
     */
    private void startNextScreen() {
        final Preferences prefs = Gdx.a.a("main_prefs");
        long launchCount = prefs.b("launch_count", 0L);
        launchCount++;
        prefs.a("launch_count", launchCount);
        prefs.a();

        // First launch starts the tutorial; launch 9 gives 9 % 5 == 4 and opens on the about menu;
        // launch 5 gives 0 and is regular.
        if (launchCount == 1) {
            game.setLaunchMode(RobotJam.LaunchMode.AUTO_START_TUTORIAL);
        }
        else if (launchCount % 5 == 4) { // launch counts of 4, 9, 14, etc.
            game.setLaunchMode(RobotJam.LaunchMode.START_ON_ABOUT_MENU);
        }
        else {
            game.setLaunchMode(RobotJam.LaunchMode.REGULAR);
        }

        game.showMenuScreen();

    }

    @Override
    public void show() {
        UiAssets.loadCoreAssets();
        font = UiAssets.getFont112();
        font.a(UiAssets.YELLOW);

        splashTexture = new Texture(Gdx.e.b("data/splash.png"));
        conveyor = UiAssets.loadSprite("data/conveyor.png");
        conveyor.b(0, 100);

        robotAnimation = new BoxScroller(game, true);

        UiAssets.loadAllAssets();

        // Half of a GlyphLayout measure of the loading text, subtracted from the screen's centre x
        // when drawing so the label sits centred.
        titleOffset = new GlyphLayout(font, loadingText)
                .b_3 / 2f;
    }

    @Override
    public void render(float delta) {
        elapsed += delta;
        clearScreen();

        game.getCamera().a();

        // DRAW!!!!!!!!!!!!
        final com.badlogic.gdx.graphics.g2d.k sb = game.getSpriteBatch();
        sb.a(game.getCamera().f);

        // The first splashDuration seconds always show the logo, even if assets finish sooner.
        if (elapsed < splashDuration) {
            // logo splash
            final float x = (game.getWidth() - splashTexture.e()) / 2;
            final float y = (game.getHeight() - splashTexture.f()) / 2;
            final float alpha = fadeAlpha(elapsed);

            sb.a();
            sb.a(1, 1, 1, alpha);
            //noinspection SuspiciousNameCombination
            sb.a(splashTexture, x, y);

            UiAssets.getManager().a();

            sb.b();
        } else {
            // loading
            if (UiAssets.getManager().a()) {
                game.initialize();
                startNextScreen();
            } else {
                sb.a();
                sb.j();
                conveyor.a(sb);
                robotAnimation.drawBoxes(sb, delta);
                sb.g();

                font.a(sb, loadingText,
                        game.getWidth()/2 - titleOffset,
                        500);
                sb.b();
            }
        }
    }

    @Override
    public void hide() {
        splashTexture.c();
    }
}
