// Stand-in for the animation runtime's player: plays one animation of an entity at a position and
// scale. Each update (a()) moves its time on by its speed (d, in milliseconds) and takes the
// current mainline key's objects, placed and scaled in the world, for the drawer.
package com.syverix.spriter;

import java.util.ArrayList;

public class m {
    public int d = 15;
    private final Entity entity;
    private Animation animation;
    private int time;
    private float x;
    private float y;
    private float scale = 1;
    private final ArrayList<q.a.b> objects = new ArrayList<>();

    public m(Entity entity) {
        this.entity = entity;
        animation = entity.animations.get(0);
        takeObjects();
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Moves the time on by the speed and takes the objects shown at that time. */
    public void a() {
        time += d;
        if (animation.length > 0) time = animation.looping ? time % animation.length : Math.min(time, animation.length);
        takeObjects();
    }

    private void takeObjects() {
        objects.clear();
        for (int[] ref : animation.keyAt(time).objectRefs) {
            q.a.b key = animation.timelines.get(ref[0]).keys.get(ref[1]).object;
            q.a.b object = new q.a.b();
            object.a = new Point(x + key.a.a * scale, y + key.a.b * scale);
            object.b = new Point(key.b.a * scale, key.b.b * scale);
            object.c = key.c;
            object.d = key.d;
            object.e = key.e;
            object.f = key.f;
            objects.add(object);
        }
    }

    ArrayList<q.a.b> objects() {
        return objects;
    }

    public void a(float scale) {
        this.scale = scale;
    }

    public float c() {
        return scale;
    }

    public float f() {
        return x;
    }

    public float g() {
        return y;
    }

    /** Plays the animation of that name from its start. */
    public void c(String name) {
        animation = entity.animation(name);
        time = 0;
        takeObjects();
    }

    /** The rectangle around the objects shown (the root bone is not used). */
    public o b(q.a.a_2 root) {
        if (objects.isEmpty()) return new o(x, y, x, y);
        float left = Float.MAX_VALUE, bottom = Float.MAX_VALUE, right = -Float.MAX_VALUE, top = -Float.MAX_VALUE;
        for (q.a.b object : objects) {
            d.File file = entity.data.file(object.f);
            float width = file.width * Math.abs(object.b.a);
            float height = file.height * Math.abs(object.b.b);
            float objectLeft = object.a.a - object.c.a * width;
            float objectBottom = object.a.b - object.c.b * height;
            left = Math.min(left, objectLeft);
            bottom = Math.min(bottom, objectBottom);
            right = Math.max(right, objectLeft + width);
            top = Math.max(top, objectBottom + height);
        }
        return new o(left, top, right, bottom);
    }
}
