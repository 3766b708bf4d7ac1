/*
 * Maps each note index to one sound from the constructor list. Single notes, bit-mask chords and a
 * timed demo all pass that sound two fixed 1.0 arguments plus a caller-chosen pan.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

class ArpeggioPlayer implements Instrument {
  private Sound[] sounds;

  ArpeggioPlayer(Sound... sounds) {
    this.sounds = sounds;
  }

  @Override
  public int getNoteCount() {
    return sounds.length;
  }

  @Override
  public void playNote(int index, float pan) {
    if (index >= 0 && index < sounds.length) {
      sounds[index].a(1.0f, 1.0f, pan);
    }
  }

  @Override
  public boolean playChord(char keys, float pan) {
    boolean success = false;
    for (int index = 0; index < sounds.length; index++) {
      // Bit n of keys selects sound n. The loop returns true if at least one bit matched a sound,
      // and false for a zero mask.
      if ((1 << index & keys) != 0) {
        sounds[index].a(1.0f, 1.0f, pan);
        success = true;
      }
    }
    return success;
  }
  
  @Override
  public void playDemo() {
    for(int i = 0; i < sounds.length; i++) {
      // Pan spreads from -1 toward +1. With 4 sounds, i = 0..3 gives -1, -0.5, 0 and 0.5, and each
      // entry fires 0.25 s after the previous one.
      float pan = -1.0f + 2.0f * i / sounds.length;
      final int index = i;
      Timer.schedule(
        new Timer.Task() {
          @Override
          public void run() {
            playNote(index, pan);
          }
        },
        0.25f * i);
    }
  }
}
