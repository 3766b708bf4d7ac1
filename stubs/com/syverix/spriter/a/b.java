// Stand-in for the animation runtime's engine loader: one sprite per image file.
package com.syverix.spriter.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syverix.spriter.d;
import com.syverix.spriter.k;

public class b extends k<Sprite> {
    public b(d data) {
        super(data);
    }

    @Override
    protected Sprite load(d.File file, FileHandle folder) {
        String path = folder.path().isEmpty() ? file.name : folder.path() + "/" + file.name;
        return new Sprite(new Texture(Gdx.e.b(path)));
    }
}
