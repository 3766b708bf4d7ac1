/*
 * Top-level game object that owns the platform, robot roster, shared renderers, camera and
 * viewport, and the screens. a() builds the camera, viewport and batches and then hands a
 * SplashScreen to a(...). initialize needs shapeRenderer and batch, so it must run after a(); it
 * creates the robots, songs, grid and metronome, each built from the ones before it. Screens are
 * created on first request through synchronized get and show methods, so every caller receives the
 * same instance. e() releases the batches and renderer, stops the metronome if one exists and
 * clears assets.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class RobotJam extends Game {

  private Platform platform;
  private com.badlogic.gdx.graphics.g2d.k batch;
  private RobotGrid robotGrid;
  private Metronome metronome;
  private Skin skin;
  private ShapeRenderer shapeRenderer;
  private OrthographicCamera camera;
  private Viewport viewport;

  private com.badlogic.gdx.graphics.f stageBatch;

  private MainMenuScreen menuScreen;
  private GameScreen gameScreen;
  private PatternScreen patternScreen;
  private SongManager songManager;
  private LaunchMode launchMode;

  public RobotJam(Platform platform) {
    this.platform = platform;
    // The roster is built from the platform alone here; its robots are created later in
    // initialize.
    roster = new RobotRoster(platform);
  }

  /**
   * Static and false until initialize runs, so isDebugBuild reports false before then.
   */
  private static boolean debugMode;

  static boolean isDemoMode() {
    return false;
  }

  static boolean isDebugBuild() {
    return debugMode;
  }


  private RobotRoster roster;
  private Tutorial tutorial;

  enum LaunchMode {
    AUTO_START_TUTORIAL,
    START_ON_ABOUT_MENU,
    REGULAR,
  }

  synchronized Metronome getMetronome() {
    return metronome;
  }

  @Override
  public void a() {
    camera = new OrthographicCamera();
    // The world is always 800 units high, while its width may extend from 1200 up to 1440 units to
    // fit the screen's aspect ratio.
    viewport = new ExtendViewport(1200.0F, 800.0F, 1440.0F, 800.0F, camera);
    batch = new com.badlogic.gdx.graphics.g2d.k();
    shapeRenderer = new ShapeRenderer();
    stageBatch = new com.badlogic.gdx.graphics.f();
    a(new SplashScreen(this));
  }


  @Override
  public void a(int width, int height) {
    super.a(width, height);
    viewport.a(width, height);
    camera.a(false, viewport.b(), viewport.c());
  }

  void setLaunchMode(LaunchMode launchMode) {
    this.launchMode = launchMode;
  }

  @Override
  public void b() {
    super.b();
  }

  @Override
  public void c() {
    super.c();
  }


  @Override
  public void d() {
    super.d();
  }

  @Override
  public void e() {
    super.e();
    batch.c();
    shapeRenderer.c();
    stageBatch.c();
    // The metronome exists only once initialize has run, so this check keeps e() usable even if
    // the game ends earlier.
    if (metronome != null) {
      metronome.shutdown();
    }
    Assets.clearAssets();
  }

  LaunchMode getLaunchMode() {
    return launchMode;
  }

  public void initialize() {
    roster.createRobots(shapeRenderer, batch);
    songManager = new SongManager(roster, platform);
    // A debug build is recognised solely by the presence of a song named "DEV".
    debugMode = songManager.findSongByName("DEV") != null;
    robotGrid = new RobotGrid(this);
    // Created last because it takes the grid, which in turn is built from this game; 240 matches
    // the default bpm of a new Song.
    metronome = new Metronome(robotGrid, 240.0F);
  }

  RobotRoster getRoster() {
    return roster;
  }


  Platform getPlatform() {
    return platform;
  }


  com.badlogic.gdx.graphics.g2d.k getSpriteBatch() {
    return batch;
  }

  /**
   * The skin is built on first request and reused after that.
   */
  Skin getSkin() {
    if (skin == null) {
      skin = Assets.createSkin();
    }
    return skin;
  }

  Tutorial getTutorial() {
    if (tutorial == null) {
      tutorial = new Tutorial(this);
    }
    return tutorial;
  }

  RobotGrid getRobotGrid() {
    return robotGrid;
  }

  ShapeRenderer getShapeRenderer() {
    return shapeRenderer;
  }


  OrthographicCamera getCamera() {
    return camera;
  }

  Viewport getViewport() {
    return viewport;
  }

  int getWidth() {
    // The cast truncates; a viewport value of 1319.7 gives 1319.
    return (int) viewport.b();
  }

  int getHeight() {
    return (int) viewport.c();
  }

  /**
   * Uses the same lazily created instance as getMenuScreen, and both lock on this, so only one
   * MainMenuScreen is ever built.
   */
  synchronized void showMenuScreen() {
    if (menuScreen == null) {
      menuScreen = new MainMenuScreen(this);
    }
    a(menuScreen);
  }

  synchronized MainMenuScreen getMenuScreen() {
    if (menuScreen == null) {
      menuScreen = new MainMenuScreen(this);
    }
    return menuScreen;
  }

  synchronized void showGameScreen() {
    if (gameScreen == null) {
      gameScreen = new GameScreen(this);
    }
    a(gameScreen);
  }

  synchronized GameScreen getGameScreen() {
    if (gameScreen == null) {
      gameScreen = new GameScreen(this);
    }
    return gameScreen;
  }

  synchronized void showPatternScreen() {
    if (patternScreen == null) {
      patternScreen = new PatternScreen(this);
    }
    a(patternScreen);
  }

  synchronized PatternScreen getPatternScreen() {
    if (patternScreen == null) {
      patternScreen = new PatternScreen(this);
    }
    return patternScreen;
  }

  SongManager getSongManager() {
    return songManager;
  }

}
