/*
 * Drives the robots' beat. A single-thread scheduler ticks once per beat, advances a 32-step
 * counter, and calls onNote on each robot in the 2-column by 3-row RobotGrid with that row's
 * offset. setBpm restarts the schedule at the new period and passes bpm to each robot's setScale.
 * The constructor already starts ticking, and onNote runs on the scheduler thread rather than the
 * caller's.
 */
package com.telritec.robot_jam;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Metronome {

    private volatile int beat = 0;
    ScheduledFuture<?> scheduledTask;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private RobotGrid pattern;

    private float bpm;

    Metronome(RobotGrid pattern, float bpm) {
        this.pattern = pattern;
        setBpm(bpm);
    }

    public synchronized void start() {
        if (scheduledTask == null) {
            // The period is in milliseconds: at 120 bpm, 60/120 = 0.5 s gives 500. A negative bpm
            // gives a negative period, which scheduleAtFixedRate rejects.
            long freq = (long) (1000 * (60.f / bpm));
            scheduledTask = executor.scheduleAtFixedRate(tick, 0, freq, TimeUnit.MILLISECONDS);
        }
    }

    public void setBpm(float bpm) {

        this.bpm = bpm;

        // stop clears scheduledTask, so the following start reschedules instead of returning
        // early.
        stop();
        start();

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 2; c++) {
                Robot robot = pattern.getSlot(c, r);
                if (robot != null) {
                    robot.setScale(bpm);
                }
            }
        }
    }

    public synchronized void stop() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    /**
     * Ends the background thread for good, when the game is disposed.
     */
    void shutdown() {
        // After this call, start throws RejectedExecutionException.
        executor.shutdownNow();
    }

    public int getCurrentStep() {
        return beat;
    }

    public int getQuantizedStep() {
        return beat;
    }

    public synchronized void resetBeat() {

        beat = 0;
    }

    public float getBpm() {

        return bpm;
    }

    /**
     * tick is declared after the constructor but initialised before its body runs, so start can
     * schedule it from inside the constructor.
     */
    private Runnable tick = new Runnable() {
        public void run() {

            // Advance through a 32-step loop
            synchronized (Metronome.this) {
                // The counter is incremented before robots are notified, so the first tick after
                // resetBeat delivers step 1, and step 31 wraps to 0.
                beat = (beat + 1) % 32;
            }

            for (int rowNum = 0; rowNum < 3; rowNum++) {

                for (int colNum = 0; colNum < 2; colNum++) {

                    Robot robot = pattern.getSlot(colNum, rowNum);

                    if (robot != null) {
                        robot.onNote(beat, RobotGrid.offsets[rowNum]);
                    }
                }
            }
        }
    };
}
