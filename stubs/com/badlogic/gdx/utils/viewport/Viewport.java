// Stand-in for the engine's Viewport: maps screen pixels (y down) to world units through its camera.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {
    protected final OrthographicCamera camera;
    protected float worldWidth;
    protected float worldHeight;
    protected int screenX;
    protected int screenY;
    protected int screenWidth;
    protected int screenHeight;

    protected Viewport(OrthographicCamera camera) {
        this.camera = camera;
    }

    /** Updates the world and screen sizes for a screen of that size. */
    public abstract void a(int width, int height);

    public float b() {
        return worldWidth;
    }

    public float c() {
        return worldHeight;
    }

    /** Screen coordinates to world coordinates, in place. */
    public Vector3 a(Vector3 screen) {
        // No camera zoom enters here; the engine's unproject goes through the camera's full
        // inverse projection.
        float x = (screen.x - screenX) * worldWidth / screenWidth + camera.a.x - worldWidth / 2;
        float y = (screenHeight - screen.y - 1 - screenY) * worldHeight / screenHeight + camera.a.y - worldHeight / 2;
        return screen.a(x, y, 0);
    }

    /** The screen rectangle (scissor) of a world area. */
    public void a(Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        // The batch transform is ignored; the engine's applies it.
        float scaleX = screenWidth / worldWidth;
        float scaleY = screenHeight / worldHeight;
        scissor.x = screenX + (area.x - (camera.a.x - worldWidth / 2)) * scaleX;
        scissor.y = screenY + (area.y - (camera.a.y - worldHeight / 2)) * scaleY;
        scissor.width = area.width * scaleX;
        scissor.height = area.height * scaleY;
    }
}
