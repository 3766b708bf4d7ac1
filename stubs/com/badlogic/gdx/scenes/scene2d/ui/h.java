// Stand-in: the engine's check box style (h.a), registered in the skin.
package com.badlogic.gdx.scenes.scene2d.ui;

public class h {
    public static class a extends TextButton.TextButtonStyle {
    }
}
