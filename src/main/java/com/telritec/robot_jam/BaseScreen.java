/*
 * Base for the game's screens: each Screen lifecycle callback is left empty so subclasses override
 * only what they need, and the RobotJam reference is kept for them. Two helpers are shared: one
 * pops up a one-line message dialog on a given stage, and one fills the frame with opaque black.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class BaseScreen implements Screen {

    protected final RobotJam game;

    public BaseScreen(RobotJam game) {
        this.game = game;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    protected void showMessage(String message, Skin skin, Stage stage) {

        Dialog dialog = new Dialog("", skin, "dialog");
        dialog.a(new Label(message, skin, "ebrima"));
        dialog.b(stage);

        // The action sequence built from the 1.3 and 1 timings is attached only after the dialog
        // has been handed the stage.
        dialog.a(Actions.a(Actions.d(1.3f), Actions.b(1f), Actions.a()));
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    protected void clearScreen() {

        // The clear colour is opaque black (alpha 1) and must be set before the clear that uses
        // it.
        Gdx.g.glClearColor(0, 0, 0, 1);
        // GL_COLOR_BUFFER_BIT
        Gdx.g.glClear(16384);
    }
}
