/*
 * Gives a Robot its fixed pair of small-image assets, the plain and the _off file, by appending
 * them to the caller's arguments in the call to the Robot constructor.
 */
package com.telritec.robot_jam.robots;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telritec.robot_jam.Instrument;
import com.telritec.robot_jam.Robot;
import com.telritec.robot_jam.Visualizer;

/**
 * A robot sold in the shop, with its small stage images data/ob3000_small.png and
 * data/ob3000_small_off.png.
 */
public class Ob3000Robot extends Robot {

  public Ob3000Robot(
      String name,
      String key,
      String description,
      Instrument instrument,
      ShapeRenderer neonRenderer,
      com.badlogic.gdx.graphics.g2d.k spriteBatch,
      Visualizer listener,
      String scmlPath) {
    // Only these two paths are fixed here; everything else, from the name to the scml path, comes
    // from the caller and is forwarded in the same order.
    super(name, key, description, instrument, neonRenderer, spriteBatch, listener, scmlPath,
        "data/ob3000_small.png", "data/ob3000_small_off.png");
  }
}
