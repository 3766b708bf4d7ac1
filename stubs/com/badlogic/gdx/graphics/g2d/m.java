// Stand-in: the engine's TextureRegion under its second name, with flipping.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class m extends TextureRegion {
    private boolean flipX;
    private boolean flipY;

    public m(Texture texture) {
        super(texture);
    }

    /** Whether the region is flipped horizontally. */
    public boolean p() {
        return flipX;
    }

    /** Flips the region in the given directions. */
    public void a(boolean x, boolean y) {
        if (x) flipX = !flipX;
        if (y) flipY = !flipY;
    }
}
