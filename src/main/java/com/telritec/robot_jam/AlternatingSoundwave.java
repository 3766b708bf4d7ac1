/*
 * Draws soundwave particles from two emitters that share one texture source and sit at the same x
 * but at different heights. reset and draw always go to both emitters, while each emit goes to
 * only one of them, switching on every call, so consecutive emits come out of alternating heights.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.k;

public class AlternatingSoundwave implements Visualizer {
    private ParticleEmitter first;
    private ParticleEmitter second;
    /**
     * Flipped before it is read in emit, so starting at true sends the first emit to the second
     * emitter, the next to the first, and so on.
     */
    private boolean useFirst = true;

    AlternatingSoundwave(float emitterX, float firstEmitterY, float secondEmitterY,
                         float emitAngle, float emitVariance,
                         float minEmitSpeed, float emitSpeedVariance) {
        // A single source serves both emitters; matches returns true for every pattern, so neither
        // emitter filters by pattern.
        final ParticleEmitter.TextureSource textureSource = new ParticleEmitter.TextureSource() {
            public Sprite getTexture() {
                return Assets.loadSprite("bassbot/soundwave.png");
            }

            public boolean matches(Pattern pattern) {
                return true;
            }
        };

        first = new ParticleEmitter(textureSource, emitterX, firstEmitterY, emitAngle, emitVariance, minEmitSpeed, emitSpeedVariance);
        second = new ParticleEmitter(textureSource, emitterX, secondEmitterY, emitAngle, emitVariance, minEmitSpeed, emitSpeedVariance);
    }

    public void reset() {
        first.reset();
        second.reset();
    }

    public void draw(k batch, float deltaTime) {
        first.draw(batch, deltaTime);
        second.draw(batch, deltaTime);
    }

    public void emit(Robot activeRobot) {
        useFirst = !useFirst;
        if (useFirst) {
            first.emit(activeRobot);
        } else {
            second.emit(activeRobot);
        }
    }
}
