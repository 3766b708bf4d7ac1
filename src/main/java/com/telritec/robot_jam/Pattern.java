package com.telritec.robot_jam;

import java.io.Serializable;

/**
 * Represents a Pattern that abstracts over the different notes, which are kept inside.
 */
public class Pattern implements Serializable {

	private static final long serialVersionUID = 1L;

	enum NOTE_STATE {
		ON, OFF
	};

	/**
	 * Stays -1 until playStep runs, so calling isNoteOn before that indexes -1 and throws.
	 */
	private int last_step_ = -1; // step in infinite RobotJam, to which the pattern 'equals' to
	private char[] array_;

	Pattern() {
		// 32 steps. Each char holds up to 16 notes as bits, note n at bit n.
		array_ = new char[32];
	}

	int getLength() {
		return 32;
	}

	/**
	 * 
	 * @param step beat, on which the queried note stands
	 * @param note which note is queried at the beat
	 * @return State of the note, which is queried
	 */
	public NOTE_STATE getNote(int step, int note) {
    // For example, note 3 uses mask 8, and a step value of 8 gives ON. Notes above 15 fall outside
    // the char.
    return (array_[step] & (1 << note)) != 0 ? NOTE_STATE.ON : NOTE_STATE.OFF;
	}

	/**
	 * 
	 * @param step beat, on which the note, that needs to be changed, stands
	 * @param note which note gets changed
	 * @param state Sound state to which the note is set
	 */
	public void setNote(int step, int note, NOTE_STATE state) {
		if (state == NOTE_STATE.ON) {
			array_[step] = (char)(array_[step] | (1 << note));
		} else {
			array_[step] = (char)(array_[step] & ~(1 << note));
		}
	}

	/**
	 * Copies the notes and the last step of another pattern.
	 * @param another pattern with this pattern is overwritten
	 */
	void copyFrom(Pattern another) {
		if (another == this) { return; }
		// Copies all 32 steps. Copying from itself is skipped above.
		System.arraycopy(another.array_, 0, array_, 0, array_.length);
		this.last_step_ = another.last_step_;
	}

	/**
	 * Checks if given note was 'just played' in this pattern (i.e. it is on currently on its last step).
	 * @param note id of the note that ought to be checked.
	 * @return {@code true} if the note is played currently so it can be 'pressed' by the user, {@code false}
	 * otherwise
	 */
	boolean isNoteOn(int note) {
		return getNote(last_step_, note) == NOTE_STATE.ON;
	}

    /**
     * Remembers the step and passes its notes to the handler.
     */
    public boolean playStep(int step, Instrument handler, float volume) {
        last_step_ = step;
        // The handler receives the whole bit mask of the step, not a single note.
        return handler.playChord(array_[step], volume);
    }

	/**
	 * @return {@code true} whether this pattern is empty (i.e. doesn't have turned on notes),
     * {@code false} otherwise
	 */
	public boolean isEmpty() {
		for (char note: array_) {
			if (note != 0) {
				return false;
			}
		}
		return true;
	}
}
