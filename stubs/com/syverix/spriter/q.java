// Stand-in for the animation runtime's timeline: keys (a) in time, each with the state of one
// object (a.b), which extends a bone's (a.a_2).
package com.syverix.spriter;

import java.util.ArrayList;

public class q {
    public static class a {
        /** A bone: position (a), scale (b), pivot (c), angle (d). */
        public static class a_2 {
            public Point a = new Point(0, 0);
            public Point b = new Point(1, 1);
            public Point c = new Point(0, 0);
            public float d;
        }

        /** An object: a bone with an alpha (e) and an image (f). */
        public static class b extends a_2 {
            public float e = 1;
            public FileReference f;
        }

        final int time;
        final b object;

        a(int time, b object) {
            this.time = time;
            this.object = object;
        }
    }

    final ArrayList<a> keys = new ArrayList<>();
}
