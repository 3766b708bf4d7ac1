/*
 * Builds twelve note slots, each pairing a source sound with a pitch ratio computed as a power of
 * two. Single notes, bit-mask chords and a scheduled demo all pass a slot's sound the shared
 * volume, its ratio and a pan. The three-sound constructor gives slots 0–3, 4–7 and 8–11 to the
 * low, mid and high sounds. The two-sound constructor gives slots 0–7 to the lower sound and 8–11
 * to the upper one.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

public class ChordPlayer implements Instrument {

  /**
   * These are parallel arrays: slot i uses sounds[i] with ratio pitches[i]. Neither array is
   * reassigned, so getNoteCount returns 12 for every instance.
   */
  private Sound[] sounds = new Sound[12];
  private double[] pitches = new double[12];

  private float volume;

  ChordPlayer(
      Sound lowSound,
      Sound midSound,
      Sound highSound,
      float volume) {
    this.volume = volume;

    sounds[0] = lowSound;
    // Each ratio is 2^(semitones/12). Here 2^(-1/6) is two semitones down, about 0.891, and
    // 2^(1/4) further on is three semitones up, about 1.189.
    pitches[0] = Math.pow(2.0, -1.0 / 6.0);

    sounds[1] = lowSound;
    pitches[1] = 1.0;

    sounds[2] = lowSound;
    pitches[2] = Math.pow(2.0, 1.0 / 6.0);

    sounds[3] = lowSound;
    pitches[3] = Math.pow(2.0, 1.0 / 4.0);

    sounds[4] = midSound;
    pitches[4] = Math.pow(2.0, -1.0 / 6.0);

    sounds[5] = midSound;
    pitches[5] = Math.pow(2.0, -1.0 / 12.0);

    sounds[6] = midSound;
    pitches[6] = Math.pow(2.0, 0.0 / 6.0);

    sounds[7] = midSound;
    pitches[7] = Math.pow(2.0, 1.0 / 4.0);

    sounds[8] = highSound;
    pitches[8] = Math.pow(2.0, -1.0 / 6.0);

    sounds[9] = highSound;
    pitches[9] = Math.pow(2.0, 0.0 / 6.0);

    sounds[10] = highSound;
    pitches[10] = Math.pow(2.0, 1.0 / 12.0);

    sounds[11] = highSound;
    pitches[11] = Math.pow(2.0, 1.0 / 4.0);
  }

  /**
   * Slots 0–7 give the lower sound -2, 0, 2, 3, 5, 6, 7 and 10 semitones. Slots 8–11 give the
   * upper sound 0, 2, 3 and 5 semitones.
   */
  ChordPlayer(
      Sound lowerSound,
      Sound upperSound,
      float volume) {
    this.volume = volume;

    sounds[0] = lowerSound;
    pitches[0] = Math.pow(2.0, -1.0 / 6.0);
    
    sounds[1] = lowerSound;
    pitches[1] = 1.0;

    sounds[2] = lowerSound;
    pitches[2] = Math.pow(2.0, 1.0 / 6.0);
    
    sounds[3] = lowerSound;
    pitches[3] = Math.pow(2.0, 1.0 / 4.0);

    sounds[4] = lowerSound;
    pitches[4] = Math.pow(2.0, 5.0 / 12.0);
    
    sounds[5] = lowerSound;
    pitches[5] = Math.pow(2.0, 1.0 / 2.0);
    
    sounds[6] = lowerSound;
    pitches[6] = Math.pow(2.0, 7.0 / 12.0);
    
    sounds[7] = lowerSound;
    pitches[7] = Math.pow(2.0, 5.0 / 6.0);
    
    sounds[8] = upperSound;
    pitches[8] = 1.0;
    
    sounds[9] = upperSound;
    pitches[9] = Math.pow(2.0, 1.0 / 6.0);
    
    sounds[10] = upperSound;
    pitches[10] = Math.pow(2.0, 1.0 / 4.0);
    
    sounds[11] = upperSound;
    pitches[11] = Math.pow(2.0, 5.0 / 12.0);
  }

  @Override
  public int getNoteCount() {
    return sounds.length;
  }

  @Override
  public void playNote(int index, float pan) {
    if (index >= 0 && index < sounds.length) {
      // The double ratio is narrowed to float for the call. The same volume is used for every
      // slot.
      sounds[index].a(volume, (float) pitches[index], pan);
    }
  }

  @Override
  public boolean playChord(char keys, float pan) {
    boolean success = false;
    for (int index = 0; index < sounds.length; index++) {
      // A char mask has 16 bits, so all twelve slots can be addressed. For example, keys
      // 0b10010001 plays slots 0, 4 and 7 together.
      if ((1 << index & keys) != 0) {
        sounds[index].a(volume, (float) pitches[index], pan);
        success = true;
      }
    }
    return success;
  }
  
  @Override
    public void playDemo() {
      // Plays slots 0, 4, 7 and 11, then steps back down to 0, a quarter second apart. The pan
      // runs from -1 up to about 0.71 (at i = 6, pan = -1 + 12/7).
      int[] notes = new int[] {0, 4, 7, 11, 7, 4, 0};
      for (int i = 0; i < notes.length; i++) {
        int note = notes[i];
        float pan = -1.0f + 2.0f * i / notes.length;
        Timer.schedule(
          new Timer.Task() {
            @Override
            public void run() {
              playNote(note, pan);
            }
          },
          0.25f * i);
      }
    }

}
