/*
 * Draws two rows of box sprites that scroll endlessly across the screen. One row moves left and
 * draws the box images; the other moves right and draws the shadow images. Each drawBoxes call
 * moves every box by 25 units per second of delta and wraps it to the opposite edge once it leaves
 * the screen. With small set, the left-moving row is empty, so only the right-moving row appears.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.utils.Array;

class BoxScroller {

    private Sprite[] backgroundTextures;
    private Sprite[] shadowTextures;
    private Array<Box> boxes;
    private Array<Box> reverseBoxes;

    private RobotJam game;

    BoxScroller(RobotJam game, boolean small) {

        this.game = game;

        // Both sprite arrays must be filled before any Box is created, because the Box constructor
        // reads them by index 0 to 2.
        backgroundTextures = new Sprite[]{
                Assets.loadSprite("data/box1.png"),
                Assets.loadSprite("data/box2.png"),
                Assets.loadSprite("data/box3.png")
        };

        shadowTextures = new Sprite[]{
                Assets.loadSprite("data/box1b.png"),
                Assets.loadSprite("data/box2b.png"),
                Assets.loadSprite("data/box3b.png")
        };

        boxes = new Array<>();
        if (!small) {
            boxes.a(new Box(0, 80));
            boxes.a(new Box(1, 260));
            boxes.a(new Box(2, 400));
            boxes.a(new Box(1, 600));
            boxes.a(new Box(1, 860));
            boxes.a(new Box(0, 1080));
        }

        reverseBoxes = new Array<>();
        reverseBoxes.a(new Box(1, 120));
        reverseBoxes.a(new Box(2, 280));
        reverseBoxes.a(new Box(0, 440));
        reverseBoxes.a(new Box(2, 640));
        reverseBoxes.a(new Box(0, 900));
        reverseBoxes.a(new Box(1, 1100));
    }

    public void drawBoxes(k batch, float delta) {

        // Scroll left and wrap around to the right edge
        for (int i = 0; i < boxes.b; i++) {
            // Boxes built with the same index share one Sprite object, so box.position is pushed
            // into the sprite immediately before each use rather than set once.
            Box box = boxes.a(i);
            // 25 is the speed per second: at delta 0.02 a box moves 0.5 units.
            box.position -= 25 * delta;
            // A box re-enters at getWidth() once its position falls below minus texture.d().
            if (box.position < -box.texture.d()) {
                box.position = game.getWidth();
            }
            box.texture.a(box.position);
            box.texture.a(batch);
        }

        // Scroll right and wrap around to the left edge
        for (int i = 0; i < reverseBoxes.b; i++) {
            Box box = reverseBoxes.a(i);
            box.position += 25 * delta;
            // This mirrors the first loop: once past getWidth(), a right-moving box restarts at
            // minus shadow.d().
            if (box.position > game.getWidth()) {
                box.position = -box.shadow.d();
            }
            box.shadow.a(box.position);
            box.shadow.a(batch);
        }
    }

    private class Box {

        private Sprite texture;
        private Sprite shadow;
        float position;

        Box(int which, float position) {

            // Sprites are shared, not copied, so b(586) is reapplied to the same object by every
            // box that uses this index.
            texture = backgroundTextures[which];
            texture.b(586);

            shadow = shadowTextures[which];
            shadow.b(186);

            this.position = position;
        }
    }
}
