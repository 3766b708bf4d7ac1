// Stand-in for the animation runtime's drawer: hands each object the player shows to a(object),
// with the loader (b) that holds the objects' images.
package com.syverix.spriter;

public abstract class f<R> {
    protected final k<R> b;

    public f(k<R> loader) {
        b = loader;
    }

    /** Draws what the player shows. */
    public void a(m player) {
        for (q.a.b object : player.objects()) a(object);
    }

    /** Draws one object. */
    public abstract void a(q.a.b object);
}
