/*
 * Song data saved with Java serialization: a name, bpm, a preset flag, a linked preset file name,
 * a 2 by 3 grid of stage assignment strings and a map from part names to PatternCollection. type
 * is transient, so load and duplicate set it back to REAL_SONG after reading; load also runs
 * initializeParts over every part. Shell songs of the other two types only carry a label name.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Song implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Not written by serialization, so it is null after reading until load or duplicate sets it.
   */
  private transient Type type;
  private String[][] stage_assignments_;
  private String name_;
  private HashMap<String, PatternCollection> parts_;
  private String linked_preset_filename_;
  private boolean is_preset_;
  private float bpm_;

  /**
   * Shell types leave parts_ and stage_assignments_ null, so only getName, getType and toString
   * are meaningful on them.
   */
  Song(Type type) {
    this.type = type;
    switch (type) {
      case REAL_SONG:
        stage_assignments_ = new String[2][3];
        break;
      case NEW_SONG_SHELL:
        name_ = "NEW SONG...";
        break;
      case GET_MORE_SHELL:
        name_ = "GET MORE...";
        break;
    }
  }

  Song(String name) {
    this.name_ = name;
    is_preset_ = false;
    // New songs start at 240 bpm and with an empty parts map, which getPart fills on demand.
    bpm_ = 240.0F;
    parts_ = new HashMap<>();
    stage_assignments_ = new String[2][3];
    type = Type.REAL_SONG;
  }

  /**
   * Returns null when the file can't be read as a song.
   */
  public static Song load(FileHandle file) {
    Song song = null;
    try (InputStream inputStream = file.b();
         ObjectInputStream in = new ObjectInputStream(inputStream)) {
      song = (Song) in.readObject();
    } catch (Exception e) {
      Gdx.a.a("IO", "Song.load(): " + e.getMessage());
      // Returning here keeps the fixups below from running on a null song.
      return null;
    }
    song.type = Type.REAL_SONG;
    song.initializeParts();
    return song;
  }

  public String getStageAssignment(int robotIndex, int instrumentIndex) {
    // robotIndex ranges over 0 to 1 and instrumentIndex over 0 to 2; anything outside throws
    // ArrayIndexOutOfBoundsException.
    return stage_assignments_[robotIndex][instrumentIndex];
  }

  public void setBpm(float bpm) {
    this.bpm_ = bpm;
  }

  public void setStageAssignment(int robotIndex, int instrumentIndex, String stageAssignment) {
    stage_assignments_[robotIndex][instrumentIndex] = stageAssignment;
  }

  public void save(FileHandle file) {
    // Save the serialized data
    try (OutputStream outputStream = file.a(false);
         ObjectOutputStream out = new ObjectOutputStream(outputStream)) {
      out.writeObject(this);
    } catch (IOException e) {
      Gdx.a.a("IO", "Song.save(): " + e.getMessage());
      // Thrown on, so the caller knows the song wasn't saved.
      throw new RuntimeException(e);
    }
  }

  /**
   * Merges the patterns of each part of the given song into the matching part of this song.
   */
  void copyPartsFrom(Song preset) {
    for (Map.Entry<String, PatternCollection> part : preset.parts_.entrySet()) {
      String partName = part.getKey();
      PatternCollection patternCollection = part.getValue();
      // Every part name in preset must already exist in this song; otherwise get returns null and
      // this line throws.
      parts_.get(partName).setPresetsFromUser(patternCollection);
    }
  }

  public void setLinkedPresetFilename(String linkedPresetFilename) {
    this.linked_preset_filename_ = linkedPresetFilename;
  }

  void setPreset(boolean preset) {
    is_preset_ = preset;
  }

  public boolean isPreset() {
    return is_preset_;
  }

  public String getLinkedPresetFilename() {
    return linked_preset_filename_;
  }

  public void setName(String newName) {
    name_ = newName;
  }

  /**
   * Makes a deep copy by serializing this song into memory and reading it back; any failure is
   * logged and null is returned.
   */
  public Song duplicate(String newName) {
    Song copy = null;
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(this);
      out.flush();
      ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
      ObjectInputStream in = new ObjectInputStream(bis);
      copy = (Song) in.readObject();
      out.close();
      in.close();
      // The copy is renamed, marked as not a preset and given back its transient type.
      copy.name_ = newName;
      copy.is_preset_ = false;
      copy.type = Type.REAL_SONG;

      // Copy each part's patterns of this song into the matching part of the copy.
      for (Map.Entry<String, PatternCollection> part : parts_.entrySet()) {
        String partName = part.getKey();
        PatternCollection patternCollection = part.getValue();
        // Every key comes from this song's map, which the copy received in full, so get never
        // returns null here.
        copy.parts_.get(partName).copyPresetsFrom(patternCollection);
      }
    } catch (Exception e) {
      Gdx.a.a("IO", "Song.duplicate(): " + e.getMessage());
    }
    return copy;
  }

  public String getName() {
    return name_;
  }

  public float getBpm() {
    return bpm_;
  }

  /**
   * A new id creates an empty collection and stores it; then any part with size 0, new or old,
   * gets one user pattern, so a returned part always holds at least one pattern.
   */
  public PatternCollection getPart(String id) {
    PatternCollection part = parts_.get(id);
    if (part == null) {
      part = new PatternCollection();
      parts_.put(id, part);
    }
    if (part.size() == 0) {
      part.addUserPattern();
    }
    return part;
  }

  void initializeParts() {
    for (PatternCollection collection : parts_.values()) {
      collection.ensurePresetList();
    }
  }

  /**
   * Only user patterns are cleared; the parts themselves stay in the map.
   */
  void releaseParts() {
    for (PatternCollection collection : parts_.values()) {
      collection.clearUserPatterns();
    }
  }

  public Type getType() {
    return type;
  }

  @Override
  public String toString() {
    return name_;
  }

  public enum Type {
    REAL_SONG,
    NEW_SONG_SHELL,
    GET_MORE_SHELL,
  }
}
