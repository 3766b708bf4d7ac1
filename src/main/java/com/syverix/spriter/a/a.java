/*
 * Draws each object passed to it with a Sprite looked up through the inherited field, placing the
 * sprite so that the object's position falls on the pivot, then applying the object's other values
 * and drawing through the batch given at construction.
 */
package com.syverix.spriter.a;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syverix.spriter.f;
import com.syverix.spriter.q;

public class a extends f<Sprite> {
    k c;
    ShapeRenderer d;

    public a(com.syverix.spriter.k<Sprite> loader, k batch, ShapeRenderer shapeRenderer){
        super(loader);
        this.c = batch;
        this.d = shapeRenderer;
    }

    @Override
    public void a(q.a.b object) {
        Sprite current = b.b(object.f);
        // The pivot is stored as a fraction, so it is scaled by the sprite's size here, and
        // subtracting it keeps the pivot point at the object's coordinates.
        float pivotX = current.d() * object.c.a;
        float x = object.a.a - pivotX;
        float pivotY = current.e() * object.c.b;
        float y = object.a.b - pivotY;
        current.a(x);
        current.b(y);
        current.e(pivotX, pivotY);
        current.h(object.d);
        // A white tint leaves the colours unchanged and carries only the object's alpha.
        current.b(1.0f, 1.0f, 1.0f, object.e);
        current.f(object.b.a, object.b.b);
        current.a(c);
    }
}
