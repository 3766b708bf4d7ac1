// Stand-in for the animation runtime's entity: a named set of animations over one data's images.
package com.syverix.spriter;

import java.util.ArrayList;

public class Entity {
    final String name;
    final d data;
    final ArrayList<Animation> animations = new ArrayList<>();

    Entity(String name, d data) {
        this.name = name;
        this.data = data;
    }

    Animation animation(String name) {
        for (Animation animation : animations) if (animation.name.equals(name)) return animation;
        throw new IllegalArgumentException("No animation named " + name + " in entity " + this.name);
    }
}
