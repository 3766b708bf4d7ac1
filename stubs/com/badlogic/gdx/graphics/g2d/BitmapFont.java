// Stand-in for the engine's BitmapFont. The font file is a TrueType copy; text is measured plainly
// from the size in the file's name (e.g. heavy_data_70.fnt is 70 high): each character is 0.6 of
// the size wide, each line the size high, times the scale. Drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    /** The font's sizes and scale. */
    public static class Data {
        final float size;
        float scaleX = 1;
        float scaleY = 1;

        Data(float size) {
            this.size = size;
        }

        /** Sets the scale on both axes. */
        public void a(float scale) {
            scaleX = scale;
            scaleY = scale;
        }
    }

    private final Data data;
    private final TextureRegion region;

    public BitmapFont(FileHandle file) {
        try (InputStream in = file.b()) {
            if (in.read() < 0) throw new IOException("empty font file");
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load font " + file.path() + ": " + e.getMessage(), e);
        }
        Matcher size = Pattern.compile("(\\d+)").matcher(file.j());
        // A name without digits gives 32; libGDX instead takes the line height from the font file
        // itself.
        data = new Data(size.find() ? Integer.parseInt(size.group(1)) : 32);
        // A fixed 256 by 256 texture, where libGDX loads the page image the font file names.
        region = new TextureRegion(new Texture(file.path(), 256, 256));
    }

    public Data k() {
        return data;
    }

    public TextureRegion e() {
        return region;
    }

    /** Sets the colour text is drawn in. */
    public void a(Color tint) {
    }

    /** Draws the text with its top left at x, y. */
    public void a(Batch batch, CharSequence text, float x, float y) {
    }

    float width(CharSequence text) {
        int longest = 0;
        for (String line : text.toString().split("\n", -1)) longest = Math.max(longest, line.length());
        return longest * data.size * 0.6f * data.scaleX;
    }

    float height(CharSequence text) {
        return text.toString().split("\n", -1).length * data.size * data.scaleY;
    }
}
