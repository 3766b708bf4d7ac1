// Stand-in for the engine's Game: the application listener that shows one Screen at a time.
// a() create, a(w, h) resize, b() render, c() pause, d() resume, e() dispose.
package com.badlogic.gdx;

public abstract class Game {
    private Screen screen;
    private int width;
    private int height;

    public abstract void a();

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) screen.resize(width, height);
    }

    public void b() {
        if (screen != null) screen.render(Gdx.a.getDeltaTime());
    }

    public void c() {
        if (screen != null) screen.pause();
    }

    public void d() {
        if (screen != null) screen.resume();
    }

    public void e() {
        if (screen != null) screen.hide();
    }

    /** Hides the current screen, then shows and sizes the new one. */
    public void a(Screen screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            // Uses the last size passed to a(int, int), 0 by 0 before one arrives, where libGDX
            // reads the size from Gdx.graphics.
            screen.resize(width, height);
        }
    }
}
