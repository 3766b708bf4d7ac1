/*
 * Makes a Robot with a fixed plain and _off small-image pair by passing both asset paths to the
 * Robot constructor behind the arguments its caller supplies.
 */
package com.telritec.robot_jam.robots;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telritec.robot_jam.Instrument;
import com.telritec.robot_jam.Robot;
import com.telritec.robot_jam.Visualizer;

/**
 * A robot sold in the shop, with its small stage images data/whirly_small.png and
 * data/whirly_small_off.png.
 */
public class WhirlyRobot extends Robot {

  public WhirlyRobot(
      String name,
      String key,
      String description,
      Instrument instrument,
      ShapeRenderer neonRenderer,
      com.badlogic.gdx.graphics.g2d.k spriteBatch,
      Visualizer listener,
      String scmlPath) {
    // The plain image comes before the _off image, the same order as in the other robot
    // subclasses; every other argument is forwarded untouched.
    super(name, key, description, instrument, neonRenderer, spriteBatch, listener, scmlPath,
        "data/whirly_small.png", "data/whirly_small_off.png");
  }
}
