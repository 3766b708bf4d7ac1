/*
 * An actor that shows one robot at a time over a logo, with a fixed label and a title label. The
 * featured robot changes every five seconds of deltaTime passed to a(float). Every robot is
 * scaled, advanced and set dancing in the constructor, and stopAll stops them all. Setting x or y
 * re-centres all robots and both labels on the logo.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class RobotShowcase extends Actor {

  private Array<Robot> robots;
  private int index;
  private float elapsed;
  private float lastDelta;
  private float centerX;
  private float titleWidth;

  private Image logo;
  private Label featuredLabel;
  private Label titleLabel;

  RobotShowcase(
      Array<Robot> robots,
      Texture logoTexture,
      Skin skin,
      float centerX, float topY) {
    super();
    this.elapsed = 0;
    this.index = 0;

    this.robots = robots;
    logo = new Image(logoTexture);
    // Every robot is prepared here, not just the one at index 0, so later index changes need no
    // setup.
    for (int i = 0; i < this.robots.b; i++) {
      Robot robot = this.robots.a(i);
      robot.setScale(266);
      robot.advance(0.58f);
      robot.startDance();
    }

    featuredLabel = new Label(
        "Featuring", skin, "akashi");

    titleLabel = new Label("", skin, "default");
    // Needs a non-empty list, since index 0 is read here.
    updateTitle();

    // This calls the a(x, y) override, which sets x before y so centerX is known when c positions
    // the robots.
    a(centerX, topY);
  }

  private void updateTitle() {
    titleLabel.a(robots.a(index).getName());
    titleLabel.U();
    // The width is kept so b(float) can re-centre the title without measuring again.
    titleWidth = titleLabel.F().b_3;
    titleLabel.b(centerX - (titleWidth / 2f));
  }

  public void stopAll() {
    for (int i = 0; i < robots.b; i++) {
      robots.a(i).stopDance();
    }
  }

  @Override
  public void a(float deltaTime) {
    super.a(deltaTime);
    lastDelta = deltaTime;

    elapsed += deltaTime;
    // Resetting elapsed to 0 drops any overshoot past five seconds. The index wraps modulo the
    // robot count, so 3 robots cycle 0, 1, 2, 0.
    if (elapsed > 5.0) {
      index++;
      index %= robots.b;
      updateTitle();
      elapsed = 0;
    }
  }

  @Override
  public void a(float x, float y) {
    b(x);
    c(y);
  }

  @Override
  public void a(float x, float y, int alignment) {
    // We'll just ignore alignment
    a(x, y);
  }

  @Override
  public void a(Batch batch, float parentAlpha) {
    batch.g();
    Gdx.g.glEnable(3042); // GL_BLEND
    {
      logo.b(1, 1, 1, 1);
      logo.a(batch, parentAlpha);
    }

    batch.a(1, 1, 1, parentAlpha);
  
    {
      Robot robot = robots.a(index);
      // Only the featured robot renders, using the delta from the latest a(float) call.
      robot.render(lastDelta);

      featuredLabel.a(batch, parentAlpha);
      titleLabel.a(batch, parentAlpha);
    }
  }

  @Override
  public void b(float x) {
    super.b(x);
    logo.b(x);
    // centerX is x plus half of logo.m(). For example, x = 100 and logo.m() = 400 give 300.
    centerX = x + logo.m() / 2f;
  
    for (int i = 0; i < robots.b; i++) {
      Robot robot = robots.a(i);
      robot.setPosition(centerX, robot.getY());
    }

    featuredLabel.b(centerX - (featuredLabel.m() / 2f));
    titleLabel.b(centerX - (titleWidth / 2f));
  }

  @Override
  public void c(float y) {
    super.c(y);
    logo.c(y);
    float centerY = y + logo.n() / 2f;
  
    for (int i = 0; i < robots.b; i++) {
      Robot robot = robots.a(i);
      // Each robot is lowered by half of its sprite-bounds e.b so it sits centred on centerY. The
      // labels sit 155 above and 213 below that line.
      float movedY = centerY - (robot.getSpriteBounds().e.b / 2f);
      robot.setPosition(centerX, movedY);
    }

    float labelTopY = centerY + 155f;
    featuredLabel.c(labelTopY);

    float labelBottomY = centerY - 213f;
    titleLabel.c(labelBottomY);
  }
}
