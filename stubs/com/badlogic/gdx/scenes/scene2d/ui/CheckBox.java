// Stand-in: the engine's CheckBox, here only for its style, registered in the skin.
package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * Extends nothing here; libGDX's CheckBox is a TextButton.
 */
public class CheckBox {
    public static class CheckBoxStyle extends TextButton.TextButtonStyle {
    }
}
