// Stand-in for the engine's Dialog: a window with a content table and a button table. show (b)
// adds it to the stage, centred; a button press calls the result method (a) with that button's
// object, then hides (g_) it, which removes it from the stage.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Dialog extends Table {
    private final Skin skin;
    private final Table contentTable = new Table();
    private final Table buttonTable = new Table();
    private boolean modal = true;

    public Dialog(String title, Skin skin, String windowStyleName) {
        this.skin = skin;
        skin.get(windowStyleName, Window.WindowStyle.class);
        e(contentTable);
        Q();
        e(buttonTable);
    }

    public Table H() {
        return contentTable;
    }

    public Table I() {
        return buttonTable;
    }

    /** Adds the label to the content table. */
    public void a(Label label) {
        contentTable.e(label);
    }

    /** Adds a text button with the skin's default style, answering the object. */
    public void a(String text, Object object) {
        a(new TextButton(text, skin, "default"), object);
    }

    /** Adds the button to the button table, answering the object. */
    public void a(TextButton button, Object object) {
        buttonTable.e(button);
        button.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                Dialog.this.a(object);
                g_();
            }
        });
    }

    /** Called with the object of the button pressed. */
    protected void a(Object object) {
    }

    public void d(boolean modal) {
        this.modal = modal;
    }

    /** Shows the dialog centred on the stage. */
    public Dialog b(Stage stage) {
        // No fade-in and no focus change here; libGDX's show fades the dialog in and gives it the
        // keyboard and scroll focus.
        stage.b(this);
        layout();
        a(Math.round((stage.getWidth() - m()) / 2), Math.round((stage.getHeight() - n()) / 2));
        return this;
    }

    /** Hides the dialog. */
    public void g_() {
        // Removes at once; libGDX fades the dialog out before removing it.
        a();
    }

    @Override
    public Actor hit(float x, float y) {
        Actor hit = super.hit(x, y);
        return hit == null && modal && j() ? this : hit;
    }
}
