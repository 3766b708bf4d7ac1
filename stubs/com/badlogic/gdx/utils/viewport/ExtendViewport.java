// Stand-in for the engine's ExtendViewport: keeps the minimum world size in view, extending the
// world up to its maximum size in one direction to fill the screen, and letterboxing the rest.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ExtendViewport extends Viewport {
    private final float minWidth;
    private final float minHeight;
    private final float maxWidth;
    private final float maxHeight;

    public ExtendViewport(float minWidth, float minHeight, float maxWidth, float maxHeight, OrthographicCamera camera) {
        super(camera);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void a(int width, int height) {
        float scale = Math.min(width / minWidth, height / minHeight);
        float w = minWidth;
        float h = minHeight;
        int viewWidth = Math.round(minWidth * scale);
        int viewHeight = Math.round(minHeight * scale);
        if (viewWidth < width) {
            float extra = Math.min((width - viewWidth) / scale, maxWidth - minWidth);
            w += extra;
            viewWidth += Math.round(extra * scale);
        } else if (viewHeight < height) {
            float extra = Math.min((height - viewHeight) / scale, maxHeight - minHeight);
            h += extra;
            viewHeight += Math.round(extra * scale);
        }
        // Only the sizes are stored; the engine's update also sets the camera's viewport and
        // applies the GL viewport.
        worldWidth = w;
        worldHeight = h;
        screenWidth = viewWidth;
        screenHeight = viewHeight;
        screenX = (width - viewWidth) / 2;
        screenY = (height - viewHeight) / 2;
    }
}
