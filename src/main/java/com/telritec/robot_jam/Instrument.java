/*
 * Lets callers get the note count, play single notes or character-named chords, and run a demo.
 */
package com.telritec.robot_jam;

/**
 * A robot's instrument: plays its notes by index, each at a stereo pan from -1 (left) to 1
 * (right).
 */
public interface Instrument {
    int getNoteCount();

    void playNote(int value, float pan);

    boolean playChord(char c, float pan);

    void playDemo();
}
