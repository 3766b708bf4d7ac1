package com.telritec.robot_jam;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Keeps the song list and each song's name under "songs/"; songFileNames decides whether a save
 * reuses an existing name or generates a new one.
 */
class SongManager {

    // index of songs available to play and edit
    private Array<Song> songs = new Array<Song>();

    // file names of the songs in the songs directory
    private HashMap<Song, String> songFileNames = new HashMap<Song, String>();

    // random number generator to allocate songs IDs
    private Random random = new Random();

    // the current song
    private Song currentSong;

    // roster of robots, used to check which songs are available
    private RobotRoster host;

    /**
     * Reused list handed to the list view; it is refilled on every fillSongList call.
     */
    private Array<Song> displayedSongs = new Array<Song>();

    /**
     * Placeholder entries that fillSongList always appends after the real songs.
     */
    private final Song newSongShell = new Song(Song.Type.NEW_SONG_SHELL);
    private final Song getMoreShell = new Song(Song.Type.GET_MORE_SHELL);

    // Comparator used to sort songs by name for display in the listview.
    private final Comparator<Song> nameComparator = new Comparator<Song>() {
        @Override
        public int compare (Song s1, Song s2) {
            return s1.getName().compareTo(s2.getName());
        }
    };

    /**
     * Stays null when no entry is registered as "ROBOT_SHUFFLE_user" after loading.
     */
    private Song shuffleSong;

    // user settings
    private Platform settings;

    SongManager(RobotRoster host, Platform settings) {
        this.host = host;
        this.settings = settings;
        reload(host);
    }

    // Loads the preset songs and the songs saved to storage.
    private void loadSongs(RobotRoster host) {
        final String presetNames[] = {
                "ROBOT_SHUFFLE",
                "ADVANCED_CIRCUITS",
                "BIT_SHIFT",
                "GEAR_UP",
                "SLINKY",
                "ENIGMA_MACHINE",
                "ROBOT_PARTY",
                "DYSTOPIA",
                "BAYOU_BREAKDOWN",
                "SPARE_PARTS",
                "POWER_DOWN",
        };

        // load each preset, keeping those that are available
        HashMap<String, Song> availablePresets = new HashMap<String, Song>();

        for (String presetName : presetNames) {
            Song song = Song.load(Gdx.e.b("songs/" + presetName));
            // Unavailable or unreadable presets are dropped, so saved songs linked to them keep
            // their own parts and they get no "_user" fallback.
            if (song != null && host.isSongAvailable(song)) {
                availablePresets.put(presetName, song);
            }
        }

        // for each song saved to permanent storage...
        FileHandle songsPath = Gdx.e.d("songs/");
        if (songsPath.e()) {
             for (FileHandle song : songsPath.c()) {

                Song savedSong = Song.load(song);
                // A file that can't be read as a song is passed over.
                if (savedSong == null) {
                    continue;
                }

                // if the saved song is linked to an available preset, copy the preset's parts
                String linkedPresetName = savedSong.getLinkedPresetFilename();
                // A link to a missing or unavailable preset is ignored and the saved song keeps
                // its own parts.
                if ((linkedPresetName != null) && availablePresets.containsKey(linkedPresetName)) {
                    Song linkedPreset = availablePresets.get(linkedPresetName);
                    savedSong.copyPartsFrom(linkedPreset);
                }
                songs.a(savedSong);
                songFileNames.put(savedSong, song.j());
            }
        }

        // for each available preset, prepare a "_user" version to use if such a one doesn't
        // exist in the song's directory
        if (!settings.isDemo()) {
            // for each available preset
            for (Map.Entry<String, Song> preset : availablePresets.entrySet()) {
                // Under restricted settings no "_user" fallbacks are added, so only saved songs
                // are listed.
                String presetName = preset.getKey();
                // e.g. "SLINKY" gives "SLINKY_user"; a saved song already registered under that
                // name takes priority over the preset.
                String userPresetName = presetName + "_user";
                Song song = preset.getValue();

                // if a saved "_user" version isn't already in the songs directory
                if (!songFileNames.containsValue(userPresetName)) {
                    // register the preset as the "_user" version
                    song.copyPartsFrom(song);
                    song.releaseParts();
                    song.setLinkedPresetFilename(presetName);
                    song.setPreset(true);
                    songs.a(song);
                    // Registered under the "_user" name, a later saveSong writes to
                    // "songs/SLINKY_user" instead of generating a new name.
                    songFileNames.put(song, userPresetName);
                }
            }
        }

        // find the "_user" version of the ROBOT_SHUFFLE preset
        for (Map.Entry<Song, String> pair : songFileNames.entrySet()) {
            if (pair.getValue().equals("ROBOT_SHUFFLE_user")) {
                shuffleSong = pair.getKey();
                break;
            }
        }
    }

    /**
     * Demo mode derives the name from the song, e.g. "Gear Up" becomes "Gear_Up"; otherwise it is
     * the decimal form of a random int from 0 to Integer.MAX_VALUE - 1.
     */
    private String generateFileName(Song song) {
        String newId = null;
        if (RobotJam.isDemoMode()) {
            // replace spaces with underscores
            newId = song.getName().replace(' ', '_');
        } else {
            while (newId == null) {
                String test = Integer.toString(random.nextInt(Integer.MAX_VALUE));
                if (!songFileNames.containsKey(test)) {
                    newId = test;
                }
            }
        }
        return newId;
    }

    public Song getShuffleSong() {
        return shuffleSong;
    }

    public Song findSongByName(String name) {
        for (Song song : songs) {
            if (song.getName().equals(name)) {
                return song;
            }
        }
        return null;
    }

    public void fillSongList(List<Song> listView) {
        displayedSongs.d();
        displayedSongs.a(songs);
        displayedSongs.a(nameComparator);
        // The shells are added after the songs are ordered by nameComparator, so they stay at the
        // end whatever the song names are.
        displayedSongs.a(newSongShell);
        displayedSongs.a(getMoreShell);
        listView.a(displayedSongs);
    }

    public void saveSong(Song song) {
        // A song with no recorded name gets a new one, but the mapping is stored only after save
        // returns without an exception, so a failed save leaves the song unnamed.
        String name = songFileNames.get(song);
        if (name == null) {
            name = generateFileName(song);
        }
        try {
            song.save(Gdx.e.d("songs/" + name));
            if (songFileNames.get(song) == null) {
                songFileNames.put(song, name);
            }
        } catch (Exception e) {
            // Errors are only logged; callers get no signal that the save failed.
            Gdx.a.a("IO", "Exception in saveSong(): " + e.getMessage());
        }
    }

    public void reload (RobotRoster host) {
        // Both collections are cleared first because loadSongs only appends to them.
        songs.d();
        songFileNames.clear();
        loadSongs(host);
    }

    ///////////////////////////////////////////////////////////////////////////
    // delete and clear utilities
    //
    public void clearSongFolder() {
        FileHandle songsPath = Gdx.e.d("songs/");
        songsPath.s();
    }

    public void deleteSong(Song song) {
        // The song leaves the list even when it has no name or deletion throws; after an exception
        // its name mapping is kept.
        String name = songFileNames.get(song);

        if (name != null) {
            try {
                FileHandle songsPath = Gdx.e.d("songs/" + name);
                songsPath.r();
                songFileNames.remove(song);
            } catch (Exception e) {
                Gdx.a.a("IO", "Exception in delete(): " + e.getMessage());
            }
        }
        songs.c(song, true);
        if (song == currentSong) currentSong = null;
    }

    public void saveCurrentSong () {
        saveSong(currentSong);
    }

    public void addSong(Song song) {
        songs.a(song);
    }

    // Currently active song
    public Song getCurrentSong() {
        return currentSong;
    }

    /**
     * newSong must not be null; each robot receives the part stored under its own name.
     */
    public void setCurrentSong(final Song newSong) {
        Robot[] robots = host.getRobots();
        this.currentSong = newSong;
        for (Robot robot : robots) {
            robot.setPatterns(newSong.getPart(robot.getName()));
        }
    }

}
