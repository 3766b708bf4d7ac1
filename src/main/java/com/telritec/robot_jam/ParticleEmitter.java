/*
 * Spawns, animates and recycles fading sprite particles for robots. emit checks the robot's
 * current pattern against the TextureSource and, on a match, takes a Particle from the pool and
 * starts it at the robot's position plus scaled offsets. draw moves, spins and fades each live
 * particle and hands dead ones back to the pool; reset hands back all of them. Each Particle gets
 * its sprite from the palette once, when the pool first creates it.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class ParticleEmitter implements Visualizer {

    public interface TextureSource {

        Sprite getTexture();

        boolean matches(Pattern pattern);
    }


    private final Array<Particle> particles = new Array<>();

    /**
     * b() is overridden to build a new Particle, which is where palette.getTexture() gets called;
     * a recycled particle keeps the sprite it was built with.
     */
    private final Pool<Particle> pool = new Pool<Particle>() {
        protected Particle createParticle() {
            return new Particle();
        }

        @Override
        protected Particle b() {
            return createParticle();
        }
    };

    private float spreadX;
    private float spreadY;
    private float offsetX;
    private float offsetY;
    private float rotation;
    private float scale;
    private TextureSource palette;

    ParticleEmitter(TextureSource palette, float offsetX, float offsetY, float spreadX, float spreadY, float rotation, float scale) {
        this.palette = palette;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    public void reset() {
        // Counts down from the last index, passing every particle to pool.a, including ones still
        // alive.
        for (int i = particles.b - 1; i >= 0; i--) {
            Particle particle = particles.a(i);
            particles.b(i);
            pool.a(particle);
        }
    }

    @Override
    public void draw(k batch, float delta) {
        // Counts down from the last index; live particles are updated and drawn, while dead ones
        // are passed to pool.a.
        for (int i = particles.b - 1; i >= 0; i--) {
            Particle particle = particles.a(i);
            if (particle.isAlive()) {
                particle.updateAndDraw(batch, delta);
            } else {
                particles.b(i);
                pool.a(particle);
            }
        }
    }

    @Override
    public void emit(Robot robot) {
        if (palette.matches(robot.getCurrentPattern())) {
            // A pattern that does not match emits nothing.
            Particle particle = pool.c();
            // The offsets and spreads are multiplied by the robot's scale.
            float scale = robot.getScale();
            particle.init(
                    robot.getX() + scale * offsetX, robot.getY() + scale * offsetY,
                    scale * spreadX, scale * spreadY, rotation,
                    scale, this.scale);
            particles.a(particle);
        }
    }

    private class Particle implements Pool.Poolable {

        private Sprite sprite;

        private boolean alive;
        private float alpha;
        private float fadeRate;
        private float offsetX;
        private float offsetY;
        private float spin;
        private float rotation;

        Particle() {
            sprite = palette.getTexture();
        }

        @Override
        public void a() {
            // Only alive is cleared; motion and alpha fields keep stale values until the next init
            // overwrites them.
            alive = false;
        }

        public void init(float x, float y, float spreadX, float spreadY, float fadeRate, float rotation, float scale) {
            // updateAndDraw uses offsetX and offsetY as per-second steps, adding offsetX times
            // delta each frame.
            offsetX = spreadX - sprite.d() * rotation * scale / 2;
            offsetY = spreadY - sprite.e() * rotation * scale / 2;
            this.fadeRate = fadeRate;
            this.spin = scale;
            this.alpha = 1;

            sprite.b(x, y);
            sprite.i(rotation);
            this.rotation = rotation;
            sprite.e(0, 0);

            alive = true;
        }

        public void updateAndDraw(k batch, float delta) {
            if (alive) {
                // For example, offsetX 40 at delta 0.5 gives xChange 20.
                float xChange = offsetX * delta;
                float yChange = offsetY * delta;
                sprite.b(sprite.b() + xChange, sprite.c() + yChange);

                rotation += spin * delta;
                sprite.i(rotation);

                // Fade out; the particle dies once fully transparent
                alpha -= fadeRate * delta;
                // With fadeRate 2, alpha drops below 0 after just over 0.5 s of accumulated delta.
                // An alpha of exactly 0 is still drawn once.
                if (alpha < 0) {
                    alive = false;
                } else {
                    sprite.g(alpha);
                    sprite.a(batch);
                }

            }
        }

        /**
         * draw uses this to choose between updating a particle and recycling it.
         */
        public  boolean isAlive() {
            return alive;
        }
    }
}
