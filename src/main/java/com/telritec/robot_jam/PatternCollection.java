package com.telritec.robot_jam;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.Serializable;
import java.util.ArrayList;

public class PatternCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private static Sprite[] userIcons;
	private static Sprite[] userIconsSelected;
	private static Sprite[] presetIcons;
	private static Sprite[] presetIconsSelected;

	/**
	 * Being transient, this list is null after deserialization until ensurePresetList recreates
	 * it.
	 */
	private transient ArrayList<Pattern> presetPatterns = new ArrayList<Pattern>();
  // Only user patterns are serialized.
	private ArrayList<Pattern> user_patterns_ = new ArrayList<Pattern>();

	PatternCollection() {
		// A new collection starts with one empty user pattern.
		user_patterns_.add(new Pattern());
	}

	static void loadIcons() {
		userIcons = UiAssets.getPresetSmallIcons();
		userIconsSelected = UiAssets.getPresetBigIcons();
		presetIcons = UiAssets.getUserSmallIcons();
		presetIconsSelected = UiAssets.getUserBigIcons();
	}

	/**
	 * @return icon for the pattern on selected index. Index is result of
   * {@link #addUserPattern} or {@link #duplicatePattern}
	 */
	Sprite getIcon(int index) {
		// Indices below the preset count are presets. The rest map to user patterns shifted by
		// that count.
		return !isPreset(index) ?
			presetIcons[index - presetPatterns.size()] : userIcons[index];
	}

  /**
   * Overrides all presets with the passed collection. Uses only user patterns from passed argument.
   * @param toCopy Collection that has user patterns that should be treated as new presets.
   */
  void setPresetsFromUser(PatternCollection toCopy) {
    // Copies are stored, so later edits to toCopy's patterns do not change these presets.
    presetPatterns.clear();
    for (Pattern pattern : toCopy.user_patterns_) {
      Pattern newPattern = new Pattern();
      newPattern.copyFrom(pattern);
      presetPatterns.add(newPattern);
    }
  }

  /**
   * @return number of patterns stored in this collection, presets included
   */
	public int size() {
		return user_patterns_.size() + presetPatterns.size();
	}

	/**
	 * @return big icon for the pattern on selected index. Index is result of
   * {@link #addUserPattern} or {@link #duplicatePattern}
	 */
	Sprite getSelectedIcon(int index) {
		return !isPreset(index) ?
			presetIconsSelected[index - presetPatterns.size()] : userIconsSelected[index];
	}

  /**
   * Replaces the preset patterns with copies of the preset patterns of the given collection.
   * @param toCopy Collection we copy preset patterns from.
   */
  void copyPresetsFrom(PatternCollection toCopy) {
    ensurePresetList();
    presetPatterns.clear();
    for (Pattern pattern : toCopy.presetPatterns) {
      Pattern copy = new Pattern();
      copy.copyFrom(pattern);
      presetPatterns.add(copy);
    }
  }

	/**
	 * @return pattern on selected index. Index is result of {@link #addUserPattern} or
   * {@link #duplicatePattern}
	 */
	public Pattern getPattern(int index) {
		// Presets come first. For example, with 3 presets, index 4 is user pattern 1.
		return isPreset(index) ?
			presetPatterns.get(index) : user_patterns_.get(index - presetPatterns.size());
	}

  /**
   * @return {@code true} if the collection cannot fit another pattern, {@code false} otherwise
   */
	boolean isFull() {
		// The limit of 9 counts user patterns only. Presets are not counted.
		return user_patterns_.size() == 9;
	}

	void removeUserPattern(int index) {
		if (!isPreset(index)) {
			user_patterns_.remove(index - presetPatterns.size());
		}
	}

  /**
   * @return {@code true} if collection has other slot for user patterns, {@code false} otherwise
   */
	boolean hasFreeSlot() {
		// A full list still has room when one of its user patterns is empty and can be reused, as
		// duplicatePattern does.
		if (user_patterns_.size() < 9) { return true; }
		// If empty pattern in the user patterns.
		for (int i = 0; i < user_patterns_.size(); i++) {
			if (user_patterns_.get(i).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Index of a pattern id (corresponds to id of icon/small icon that can be used
	 * in {@link #getIcon} or {@link #getSelectedIcon}), or -1 if list is full.
	 */
	int addUserPattern() {
		if (isFull()) {
			return -1;
		}
		user_patterns_.add(new Pattern());
    // The returned index counts presets first. For example, 3 presets and now 2 user patterns give
    // 4.
    return presetPatterns.size() + user_patterns_.size() - 1;
	}

	/**
	 * Tries to add pattern, that has the same internal structure as {@code toDuplicate}.
	 * @param index index of the to be duplicated pattern.
	 * @return index of the copy, -1 if the collection is full, or {@code index} if the pattern
	 * to duplicate is empty.
	 */
	int duplicatePattern(int index) {
		Pattern toDuplicate = getPattern(index);
		// An empty source is not copied. The caller gets its own index back.
		if (toDuplicate.isEmpty()) {
			return index;
		}

		// The first empty user pattern is overwritten before the list grows.
		for (int i = 0; i < user_patterns_.size(); i++) {
			if (user_patterns_.get(i).isEmpty()) {
				user_patterns_.get(i).copyFrom(toDuplicate);
				return presetPatterns.size() + i;
			}
		}
		if (isFull()) {
			return -1;
		} else {
			Pattern newMaviPattern = new Pattern();
			newMaviPattern.copyFrom(toDuplicate);
			user_patterns_.add(newMaviPattern);
      return presetPatterns.size() + user_patterns_.size() - 1;
		}
	}

	void clearUserPatterns() {
		// This leaves zero user patterns, unlike a new collection, which has one.
		user_patterns_.clear();
	}

	/**
	 * @return {@code true} if index corresponds to preset {@code false} otherwise
	 */
	boolean isPreset(int index) {
		return index < presetPatterns.size();
	}

	void ensurePresetList() {
		if(presetPatterns == null) {
			presetPatterns = new ArrayList<Pattern>();
		}
	}

	/**
	 * Unites presets and user patterns, whereas the order are the presets first, and user patterns
	 * afterwards. If together they exceed 9 patterns, only a sound is played.
	 */
	void mergePresetsIntoUser() {
		// For example, 4 presets and 6 user patterns make 10, so only the sound plays and nothing
		// merges.
		if (user_patterns_.size() + presetPatterns.size() > 9) {
			UiAssets.getPhaseJumpSound().a();
		} else {
			// The same preset objects are inserted at the front, and user patterns keep their
			// order behind them.
			user_patterns_.addAll(0, presetPatterns);
		}
	}
}
