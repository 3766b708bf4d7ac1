/*
 * Bundles a robot's name, key, description, instrument and pattern collection with animation data
 * loaded from the file at scmlPath. While dancing, each incoming note goes to the current
 * pattern's playStep with the instrument. If that reports a played note while the robot is armed,
 * a callback that emits this robot to the listener is handed to a Gdx member. startDance resets
 * the listener and stopDance disarms the robot. Pattern navigation keeps patternIndex wrapped
 * within the collection size.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Robot {

  protected String name;
  protected String key;
  protected String description;
  protected com.syverix.spriter.f<Sprite> animator;
  protected com.syverix.spriter.m player;
  protected Instrument instrument;
  protected PatternCollection patterns;
  protected int patternIndex;
  protected boolean dancing;
  private String smallImagePath;
  private String smallOffImagePath;
  private com.badlogic.gdx.graphics.g2d.k renderBatch;
  private Visualizer listener;
  private boolean armed;

  /**
   * The runnable is handed to a Gdx member from onNote rather than run there directly. It reads
   * listener when it runs.
   */
  private Runnable danceEndCallback = new Runnable() {
    @Override
    public void run() {
      listener.emit(Robot.this);
    }};

  public Robot(
      String name,
      String key,
      String description,
      Instrument instrument,
      ShapeRenderer neonRenderer,
      com.badlogic.gdx.graphics.g2d.k spriteBatch,
      Visualizer listener,
      String scmlPath,
      String smallImagePath,
      String smallOffImagePath) {
    this.name = name;
    this.key = key;
    this.description = description;
    this.dancing = false;
    this.instrument = instrument;
    this.renderBatch = spriteBatch;
    this.listener = listener;

    this.smallImagePath = smallImagePath;
    this.smallOffImagePath = smallOffImagePath;

    // The parser output, the factory and the player all come from this one file handle. The player
    // is built from data.b(0).
    FileHandle file = Gdx.e.b(scmlPath);
    com.syverix.spriter.d data =
        new com.syverix.spriter.p(file.b()).a();
    com.syverix.spriter.a.b factory =
        new com.syverix.spriter.a.b(data);
    factory.a(file.g());
    this.animator = new com.syverix.spriter.a.a(
        factory, spriteBatch, neonRenderer);
    this.player = new com.syverix.spriter.m(data.b(0));
  }

  public String getSmallOffImagePath() {
    return smallOffImagePath;
  }

  public String getName() {
    return name;
  }

  public void setScale(float height) {
    // This is integer division after a float divide. A height of 266 gives (int) 19.0 = 19, and
    // any height under 14 gives 0.
    player.d = (int) (height / 14f);
  }

  public void setPosition(float x, float y) {
    player.a(x, y);
    player.a();
  }

  public void onNote(int note, float pan) {
    // setPatterns must have run before any note reaches a dancing robot, since patterns is only
    // assigned there.
    if (dancing) {
      boolean playedNote = patterns.getPattern(patternIndex).playStep(note, instrument, pan);
      // The callback is posted only when all three hold: a step actually played, the robot is
      // armed and a listener exists. stopDance clears armed, so stopping also stops these
      // callbacks.
      if (playedNote && armed && listener != null) {
        Gdx.a.a(danceEndCallback);
      }
    }
  }

  public void setPatterns(PatternCollection patterns) {
    this.patterns = patterns;
    patternIndex = 0;
  }

  public void setArmed(boolean armed) {
    this.armed = armed;
  }

  public String getKey() {
    return key;
  }

  public void advance(float time) {
    player.a(time);
    player.a();
  }

  public String getDescription() {
    return description;
  }

  public void render(float time) {
    if (dancing) {
      player.a();
    }
    animator.a(player);
    if (listener != null) {
      listener.draw(renderBatch, time);
    }
  }

  boolean isDancing() {
    return dancing;
  }

  Pattern getCurrentPattern() {
    return patterns.getPattern(patternIndex);
  }

  boolean isCurrentFlagged() {
    return patterns.isPreset(patternIndex);
  }

  Sprite getCurrentImage() {
    return patterns.getIcon(patternIndex);
  }

  Sprite getOffImage() {
    return patterns.getSelectedIcon(patternIndex);
  }

  void nextPattern() {
    // Wraps forward. With 4 patterns, index 3 moves to 0.
    patternIndex = (patternIndex + 1) % patterns.size();
  }

  void previousPattern() {
    // Wraps backward, from 0 to size() - 1.
    patternIndex--;
    if (patternIndex < 0) {
      patternIndex = patterns.size() - 1;
    }
  }

  boolean hasPatterns() {
    return patterns.isFull();
  }

  void removePattern() {
    // After removal the index steps back one, wrapping to the last slot when it was 0.
    patterns.removeUserPattern(patternIndex);
    previousPattern();
  }

  boolean selectFirstAvailable() {
    boolean available;
    int newIndex = patterns.addUserPattern();
    // A result of -1 means no pattern was added, and the index stays where it was.
    if (newIndex == -1) {
      available = false;
    } else {
      patternIndex = newIndex;
      available = true;
    }
    return available;
  }

  boolean selectNextAvailable() {
    boolean available;
    // Moves to the copy of the current pattern. A result of -1 leaves the index unchanged.
    int newIndex = patterns.duplicatePattern(patternIndex);
    if (newIndex == -1) {
      available = false;
    } else {
      patternIndex = newIndex;
      available = true;
    }
    return available;
  }

  void resetPatterns() {
    patterns.mergePresetsIntoUser();
    // The index returns to the first slot after the merge, whatever it pointed at before.
    patternIndex = 0;
  }

  Instrument getInstrument() {
    return instrument;
  }

  public float getScale() {
    return player.c();
  }

  public float getX() {
    return player.f();
  }

  public float getY() {
    return player.g();
  }

  public void playNotes() {
    instrument.playDemo();
  }

  public void startDance() {
    dancing = true;
    // Passes "Dance" to the player; stopDance passes "off".
    player.c("Dance");

    notifyDanceStarted();
  }

  public void notifyDanceStarted() {
    if (this.listener != null) {
      this.listener.reset();
    }
  }

  public void stopDance() {
    armed = false;
    dancing = false;
    player.c("off");
  }

  public void toggleDance() {
    if (dancing) {
      stopDance();
    } else {
      startDance();
    }
  }

  public com.syverix.spriter.o getSpriteBounds() {
    // The cast null picks which overload of b is called.
    return player.b((com.syverix.spriter.q.a.a_2) null);
  }

  public String getSmallImagePath() {
    return smallImagePath;
  }
}
