/*
 * Owns the nine robots, the two song packs and the list of extras, and answers which of them can
 * be used. Robots named in defaultRobotNames are unlocked without a purchase check, and songs
 * named in bonusSongNames are always available. Everything else depends on host.isPurchased, keyed
 * by a robot's key or by a pack's or extra's title. Unlock requests pass the same ids to
 * host.purchase together with a Listener. The constructor fills the name sets and packs, but the
 * robots array stays all null until createRobots runs.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.telritec.robot_jam.robots.BerthaRobot;
import com.telritec.robot_jam.robots.Ob3000Robot;
import com.telritec.robot_jam.robots.WhirlyRobot;

import java.util.HashSet;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class RobotRoster {

  /**
   * Each unlock method hands this unchanged to host.purchase.
   */
  public interface Listener {
    public void onSuccess();
    public void onFailure();
  }

  private Platform host;
  private Robot[] robots;
  private HashSet<String> bonusSongNames;
  private HashSet<String> defaultRobotNames;
  /**
   * Fixed at two entries, both filled in the constructor; isSongAvailable walks every one.
   */
  private LevelInfo[] packs;
  /**
   * Created empty, and no method in this class adds to it.
   */
  private TextPair[] extras;

  RobotRoster(Platform host) {
    this.host = host;
    // The nine slots are filled at indexes 0–8 by createRobots. Before that, findRobot and
    // getAvailableRobots would dereference null on the first element.
    this.robots = new Robot[9];
    this.packs = new LevelInfo[2];
    this.extras = new TextPair[0];

    // Set up default robots, bonus songs and packs
    defaultRobotNames = new HashSet<String>();
    // These match the names given in createRobots. isRobotUnlocked returns true for them without
    // calling host.
    defaultRobotNames.add("COMPUBOT");
    defaultRobotNames.add("CRASH");
    defaultRobotNames.add("FRANK");
    defaultRobotNames.add("STEAMBOT");
    
    bonusSongNames = new HashSet<String>();
    // Song names here are checked by isSongAvailable regardless of any pack purchase.
    bonusSongNames.add("ROBOT PARTY");
    bonusSongNames.add("ROBOT SHUFFLE");
    bonusSongNames.add("ADVANCED CIRCUITS");
    bonusSongNames.add("BIT SHIFT");
    bonusSongNames.add("SLINKY");
    
    String[] packSong1Names = new String[] {
        "BAYOU BREAKDOWN",
        "GEAR UP",
        "POWER DOWN",
    };
    // The pack title is the id passed to host.isPurchased and host.purchase. isSongAvailable asks
    // each unlocked pack hasTag(songName).
    packs[0] = new LevelInfo(
          "PARTY PACK",
          "jam_pack_1",
          (
           "PARTY PACK\n\n" +
           "Three songs sure to get the party started and keep it rolling. " +
           "Includes parts for Compubot, Frank, Crash, Steambot, Whirly, " +
           "Bertha, OB3000, Boomer, and Buzz."
          ),
          packSong1Names
        );
    
    String[] packSong2Names = new String[] {
        "ENIGMA MACHINE",
        "DYSTOPIA",
        "SPARE PARTS",
    };
    // This second pack fills the last of the two slots allocated above.
    packs[1] = new LevelInfo(
        "TECHNO PACK",
        "jam_pack_2",
        (
         "TECHNO PACK\n\n" +
         "Three songs with an industrial flair. Includes parts for " +
         "Compubot, Frank, Crash, Steambot, Whirly, Bertha, OB3000, " +
         "Boomer, and Buzz."
        ),
        packSong2Names
      );
  }

  /**
   * Compares the argument with each robot's name, not its key. Returns the first match, or null
   * when none match.
   */
  Robot findRobot(String key) {
    for (Robot r : robots) {
      if (r.getName().equals(key)) {
        return r;
      }
    }
    return null;
  }

  void createRobots(ShapeRenderer neonRenderer, com.badlogic.gdx.graphics.g2d.k spriteBatch) {
    // The three-sound ChordPlayer form spreads twelve pitched slots over three samples. Default
    // robots get empty key and description strings, and their unlock check never reaches host.
    ChordPlayer compuJamPlayer = new ChordPlayer(
        Assets.getPulseC4Sound(), Assets.getPulseG4Sound(),
        Assets.getPulseD5Sound(), 0.4f);
    robots[0] = new Robot(
        "COMPUBOT",
        "",
        "",
        compuJamPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "compuBot/compuBot.scml",
        "data/compubot_small.png",
        "data/compubot_small_off.png");

    // Twelve sounds, one per note index, so every chord bit from 0 to 11 selects a sound.
    ArpeggioPlayer crashPlayer = new ArpeggioPlayer(
        Assets.getBassDrumSound(),
        Assets.getSnareSound(),
        Assets.getHatClosedSound(),
        Assets.getHatOpenSound(),
        Assets.getTick1Sound(),
        Assets.getTick2Sound(),
        Assets.getCrunchSound(),
        Assets.getCrashSound(),
        Assets.getTom1Sound(),
        Assets.getTom2Sound(),
        Assets.getTom3Sound(),
        Assets.getTom4Sound());
    robots[1] = new Robot(
        "CRASH",
        "",
        "",
        crashPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "crash/crash.scml",
        "data/crash_small.png",
        "data/crash_small_off.png");

    ChordPlayer frankPlayer = new ChordPlayer(
        Assets.getFrankC3Sound(), Assets.getFrankG3Sound(),
        Assets.getFrankD4Sound(), 1.0f);
    // FRANK and STEAMBOT are the only robots given a listener. The numeric arguments are passed
    // straight to the constructor.
    AlternatingSoundwave frankWave = new AlternatingSoundwave(
        -58.0f, 43.0f, 123.0f,
        0.0f, 0.0f, 2.0f, 0.6f);
    robots[2] = new Robot(
        "FRANK",
        "",
        "",
        frankPlayer,
        neonRenderer,
        spriteBatch,
        frankWave,
        "bassbot/bassbot.scml",
        "data/frank_small.png",
        "data/frank_small_off.png");

    // Seven sounds, so this instrument reports 7 notes and ignores chord bits 7 and up.
    ArpeggioPlayer steambotPlayer = new ArpeggioPlayer(
        Assets.getSteamSound(), Assets.getClank1Sound(), Assets.getClank2Sound(),
        Assets.getClank3Sound(), Assets.getWhistle1Sound(),
        Assets.getWhistle2Sound(), Assets.getWhistle3Sound());

    ParticleEmitter.TextureSource steambotCloudSource =
        new ParticleEmitter.TextureSource() {

          @Override
          public Sprite getTexture() {
            return Assets.loadSprite("steambot/cloud.png");
          }

          @Override
          public boolean matches(Pattern pattern) {
            // Notes 4, 5 and 6 are the three whistle sounds in steambotPlayer's order. A pattern
            // gets clouds if any of them is on.
            return 
                pattern.isNoteOn(4) ||
                pattern.isNoteOn(5) ||
                pattern.isNoteOn(6);
          }
          
        };

    // The emitter becomes STEAMBOT's listener, so it is drawn in render and reset on startDance.
    ParticleEmitter steambotEmitter = new ParticleEmitter(
        steambotCloudSource, 80, 260, 15, 15, 1.0f, 0.5f);

    robots[3] = new Robot(
        "STEAMBOT",
        "",
        "",
        steambotPlayer,
        neonRenderer,
        spriteBatch,
        steambotEmitter,
        "steambot/steambot.scml",
        "data/steambot_small.png",
        "data/steambot_small_off.png");

    ChordPlayer whirlyPlayer = new ChordPlayer(Assets.getWhirlyC4Sound(),
        Assets.getWhirlyG4Sound(), Assets.getWhirlyD5Sound(), 1f);
    // Robots 4–6 use subclasses whose constructors take no small-image paths. Robots 4–8 have
    // non-empty keys and pass isRobotUnlocked only once host reports the key as purchased.
    robots[4] = new WhirlyRobot(
        "WHIRLY",
        "robot_1",
        (
         "No one is quite sure where Whirly came from, but his sounds " +
         "are out of this world.\n\n" +
         "Whirly's unique voice is equally at home playing backup or lead."
        ),
        whirlyPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "whirly/whirly.scml");

    ChordPlayer berthaPlayer = new ChordPlayer(Assets.getBerthaC5Sound(),
        Assets.getBerthaC6Sound(), 1f);
    // BERTHA is the only robot here built with the two-sound ChordPlayer form.
    robots[5] = new BerthaRobot(
        "BERTHA",
        "robot_2",
        (
            "Bertha's got a great personality and an even better set of " +
            "pipes.\n\nAny time you need a light fluty sound, Bertha's the " +
            "bot for the job."
        ),
        berthaPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "bertha/bertha.scml");
    
    ChordPlayer brassbotPlayer = new ChordPlayer(Assets.getOb3000C3Sound(),
        Assets.getOb3000G3Sound(), Assets.getOb3000D4Sound(), 1f);
    robots[6] = new Ob3000Robot(
        "OB3000",
        "robot_3",
        (
            "He's made of metal, but there's nothing mechanical about his " +
            "heart and soul.\n\nIf your music could use some warmth or " +
            "punch, OB3000 has the brass you need."
        ),
        brassbotPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "ob3000/ob3000.scml");
    
    ChordPlayer boomerPlayer = new ChordPlayer(Assets.getBoomerC3Sound(),
        Assets.getBoomerG3Sound(), Assets.getBoomerD4Sound(), 1f);
    robots[7] = new Robot(
        "BOOMER",
        "robot_4",
        (
            "Jamming with the other robots helps Boomer relax after a " +
            "hard day of factory work.\n\nHe's got your bass covered."
        ),
        boomerPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "boomer/boomer.scml",
        "data/boomer_small.png",
        "data/boomer_small_off.png");

    ChordPlayer buzzPlayer = new ChordPlayer(Assets.getBuzzC3Sound(),
        Assets.getBuzzG3Sound(), Assets.getBuzzD4Sound(), 1f);
    robots[8] = new Robot(
        "BUZZ",
        "robot_5",
        (
            "Buzz worked at an army depot before joining the factory " +
            "robots.\n\nHe uses his buzz saws to bring some edge to the " +
            "music."
        ),
        buzzPlayer,
        neonRenderer,
        spriteBatch,
        null,
        "buzz/buzz.scml",
        "data/buzz_small.png",
        "data/buzz_small_off.png");
  }

  /**
   * All three unlock methods pass one id to host.purchase: the title for extras and packs, and the
   * key for robots.
   */
  void unlockExtra(TextPair extra, Listener listener) {
    host.purchase(extra.getTitle(), listener);
  }

  void unlockPack(LevelInfo pack, Listener listener) {
    host.purchase(pack.getTitle(), listener);
  }

  void unlockRobot(Robot robot, Listener listener) {
    host.purchase(robot.getKey(), listener);
  }

  /**
   * Packs are checked first, each with a purchase lookup, then the bonus set. SLINKY returns true
   * even when no pack is bought.
   */
  boolean isSongAvailable(Song song) {
    String songName = song.getName();
    for (LevelInfo pack : packs) {
      if (isPackUnlocked(pack) && pack.hasTag(songName)) {
        return true;
      }
    }
    if (bonusSongNames.contains(songName)) {
      return true;
    }
    return false;
  }

  boolean isExtraUnlocked(TextPair extra) {
    return host.isPurchased(extra.getTitle());
  }

  boolean isPackUnlocked(LevelInfo pack) {
    return host.isPurchased(pack.getTitle());
  }

  /**
   * COMPUBOT returns true without consulting host, while BOOMER needs host.isPurchased("robot_4").
   */
  boolean isRobotUnlocked(Robot robot) {
    boolean isDefault =
        defaultRobotNames.contains(robot.getName());

    boolean isUnlockedRobot = isDefault || host.isPurchased(robot.getKey());
    return isUnlockedRobot;
  }

  Robot[] getRobots() {
    return robots;
  }
  
  /**
   * Builds a new Array on each call, keeping roster order and skipping locked robots.
   */
  Array<Robot> getAvailableRobots() {
    Array<Robot> availableRobots = new Array<Robot>();
    for (Robot robot : robots) {
      if (isRobotUnlocked(robot)) {
        availableRobots.a(robot);
      }
    }
    return availableRobots;
  }

  LevelInfo[] getPacks() {
    return packs;
  }

  TextPair[] getExtras() {
    return extras;
  }

}
