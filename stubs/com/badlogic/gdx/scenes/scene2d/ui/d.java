// Stand-in: the engine's second name for Dialog.
package com.badlogic.gdx.scenes.scene2d.ui;

public class d extends Dialog {
    public d(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
    }
}
