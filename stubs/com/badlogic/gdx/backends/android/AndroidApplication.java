// Stand-in for the engine's Android backend: the Activity the game runs in. a(listener, config)
// sets the engine's handles, calls create and resize, then renders a frame about every 16 ms from
// the main Looper with the real time since the last one. Touches, finger moves on its view and keys
// (back is 4) go to the input processor; pause, resume and destroy reach the game.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Game listener;
    private InputProcessor processor;
    private boolean catchBack;
    private boolean running;
    private long lastFrame;
    private float delta;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Frames come from the main Looper 16 ms after the previous one ran, not from a GL
            // render thread as on the real backend, so rendering, touches and keys all share one
            // thread here.
            long now = SystemClock.uptimeMillis();
            delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            listener.b();
            if (running) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Starts the game in this activity. */
    public void a(Game listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.a = new AndroidApp();
        Gdx.d = new AndroidInput();
        Gdx.e = new AndroidFiles();
        Gdx.f = uri -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        // These GL calls do nothing, where real GL20 clears the screen and sets state on the GPU.
        Gdx.g = new GL20() {
            @Override
            public void glClearColor(float red, float green, float blue, float alpha) {
            }

            @Override
            public void glClear(int mask) {
            }

            @Override
            public void glEnable(int capability) {
            }

            @Override
            public void glDisable(int capability) {
            }
        };
        View view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return touch(event);
            }
        };
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (config.r) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(view);
        listener.a();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Resize happens only once, with the display size; the real backend resizes again whenever
        // its surface changes.
        listener.a(metrics.widthPixels, metrics.heightPixels);
        startFrames();
    }

    private void startFrames() {
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private boolean touch(MotionEvent event) {
        if (processor == null) return true;
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.a(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.b(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                processor.a(x, y, pointer);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key down reaches the processor; the real backend also sends key up and typed
        // characters, so InputProcessor.a(char) is never called from this stub.
        if (processor != null && (keyCode != KeyEvent.KEYCODE_BACK || catchBack)) {
            processor.a(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null && running) {
            running = false;
            handler.removeCallbacks(frame);
            listener.c();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running) {
            listener.d();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.e();
        }
    }

    private class AndroidApp implements Application {
        @Override
        public void a(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void a(String tag, String message, Throwable exception) {
            Log.i(tag, message, exception);
        }

        @Override
        public void a(Runnable runnable) {
            // Posts straight to the main Looper instead of queueing on the render thread for the
            // next frame.
            handler.post(runnable);
        }

        @Override
        public Preferences a(String name) {
            return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
        }

        @Override
        public float getDeltaTime() {
            return delta;
        }

        @Override
        public void f() {
            finish();
        }
    }

    private class AndroidInput implements Input {
        @Override
        public void a(InputProcessor inputProcessor) {
            processor = inputProcessor;
        }

        @Override
        public InputProcessor d() {
            return processor;
        }

        @Override
        public void b(boolean catchBackKey) {
            catchBack = catchBackKey;
        }
    }

    private class AndroidFiles implements Files {
        @Override
        public FileHandle b(String path) {
            return new FileHandle(getAssets(), path);
        }

        @Override
        public FileHandle d(String path) {
            return new FileHandle(getFilesDir(), path);
        }
    }

    private static class AndroidPreferences implements Preferences {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor editor;

        AndroidPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        private SharedPreferences.Editor edit() {
            if (editor == null) editor = preferences.edit();
            return editor;
        }

        @Override
        public void a(String key, long value) {
            edit().putLong(key, value);
        }

        @Override
        public long b(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        @Override
        public void a(String key, String value) {
            edit().putString(key, value);
        }

        @Override
        public String b(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        @Override
        public void a(String key, boolean value) {
            edit().putBoolean(key, value);
        }

        @Override
        public boolean b(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        @Override
        public void a() {
            if (editor != null) {
                editor.commit();
                editor = null;
            }
        }
    }
}
