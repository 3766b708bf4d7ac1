/*
 * Asks for a song name in a one-field dialog and pairs it with a `KeyboardDialog` that serves as
 * the field's onscreen keyboard. `open` fills the field, shows both dialogs, focuses the field and
 * puts a touch guard on the stage root. A key typed into the field ends the session: tab cancels,
 * and enter or return confirms a non-empty name. Either way both dialogs receive false and the
 * listener stored by the latest `open` is called.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class SongNameDialog {

    public interface ConfirmListener {
        public void onConfirm(String name);
    }

    public interface CancelListener {
        public void onCancel();
    }

    private ConfirmListener songNameListener;
    private CancelListener cancelListener;
    private Stage stage;
    private Skin skin;
    private KeyboardDialog scrollPane;
    private Dialog dialog;
    private TextField nameField;

    /**
     * While the keyboard is shown, a touch on any non-`TextField` actor with y greater than
     * `scrollPane.n()` gets `event.c()`. Returning false means the guard never takes over the
     * touch itself.
     */
    private final InputListener keyboardTouchGuard = new InputListener() {
        @Override
        public boolean a(InputEvent event, float x, float y, int pointer, int button) {
            if (scrollPane.isShown()) {
                if (!(event.e() instanceof TextField)) {
                    if (y > scrollPane.n()) {
                        event.c();
                    }
                }
            }
            return false;
        }
    };

    SongNameDialog (Stage stage, Skin skin) {
        this.stage = stage;
        this.skin = skin;

        // The final false argument is passed to the keyboard as given here; the dialog built below
        // hands this object to the field as its keyboard.
        scrollPane = new KeyboardDialog(stage, skin, false);

        // dialog to enter name of recorded song
        dialog = new Dialog("", skin, "dialog") {
            @Override
            protected void a(Object result) {
                a(false);
                g_();
            }
        };
        dialog.d(false);
        dialog.a(new Label("Enter new song name:", skin, "ebrima"));

        nameField = new TextField("", skin, "textfield");
        nameField.f(20);
        nameField.a((TextField.OnscreenKeyboard) scrollPane);
        nameField.a(new TextField.TextFieldListener() {
            @Override
            public void a(TextField textField, char key) {
                // Character codes 9, 10 and 13 are tab, line feed and carriage return, so tab
                // cancels while either line ending confirms.
                if (key==9) {   // tab
                    dialog.a(false);
                    scrollPane.a_(false);
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
                else if (key==10 || key==13) {
                    String songName = nameField.I();
                    // An empty name makes enter do nothing, leaving both dialogs and the listeners
                    // as they were.
                    if (!songName.isEmpty()) {
                        dialog.a(false);
                        scrollPane.a_(false);
                        if (songNameListener != null) {
                            songNameListener.onConfirm(songName);
                        }
                    }
                }
            }
        });

        dialog.Q();
        dialog.e(nameField).a(500);

        dialog.a(false);
        dialog.g_();
    }

    /**
     * Replaces both listeners on each call, so only the latest caller hears the result; either
     * listener may be null.
     */
    public void open(String song_name, ConfirmListener songNameListener, CancelListener cancelListener) {
        this.songNameListener = songNameListener;
        this.cancelListener = cancelListener;
        nameField.a(song_name);

        dialog.a(true);
        dialog.b(stage);
        dialog.c(500);
        scrollPane.a_(true);
        stage.d(nameField);

        // One listener for every open: the root takes the same listener only once.
        stage.m().c(keyboardTouchGuard);
    }
}
