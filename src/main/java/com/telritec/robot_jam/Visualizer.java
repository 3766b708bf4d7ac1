/*
 * Interface for effects that reset, draw with elapsed time and emit per robot.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.k;

public interface Visualizer {
  void reset();
  void draw(k batch, float deltaTime);
  void emit(Robot activeRobot);
}
