// Stand-in for the animation runtime's animation: a length, mainline keys in time, and timelines.
// Each mainline key names the timeline keys shown from its time on.
package com.syverix.spriter;

import java.util.ArrayList;

public class Animation {
    static class MainlineKey {
        final int time;
        final ArrayList<int[]> objectRefs = new ArrayList<>();

        MainlineKey(int time) {
            this.time = time;
        }
    }

    final String name;
    final int length;
    final boolean looping;
    final ArrayList<MainlineKey> mainline = new ArrayList<>();
    final ArrayList<q> timelines = new ArrayList<>();

    Animation(String name, int length, boolean looping) {
        this.name = name;
        this.length = length;
        this.looping = looping;
    }

    /** The mainline key in force at the time. */
    MainlineKey keyAt(int time) {
        MainlineKey current = mainline.get(0);
        for (MainlineKey key : mainline) if (key.time <= time) current = key;
        return current;
    }
}
