// Stand-in for the engine's Texture: an image file, of which it reads the width and height (PNG).
// Nothing is uploaded or drawn.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter { Nearest, Linear }

    private final String path;
    private final int width;
    private final int height;

    public Texture(FileHandle file) {
        path = file.path();
        // PNG: 8 signature bytes, then the IHDR chunk (length, type) with width and height.
        try (InputStream in = file.b(); DataInputStream data = new DataInputStream(in)) {
            byte[] header = new byte[16];
            data.readFully(header);
            // Only PNG is accepted here, where libGDX also loads JPEG and BMP, and failure gives
            // plain RuntimeException instead of GdxRuntimeException.
            if (header[1] != 'P' || header[2] != 'N' || header[3] != 'G') {
                throw new IOException("not a PNG image");
            }
            width = data.readInt();
            height = data.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture " + path + ": " + e.getMessage(), e);
        }
    }

    /** A texture made in memory, such as a font's page. */
    public Texture(String name, int width, int height) {
        this.path = name;
        this.width = width;
        this.height = height;
    }

    public int e() {
        return width;
    }

    public int f() {
        return height;
    }

    /** Disposes the texture; nothing was uploaded here. */
    public void c() {
    }

    /** Sets the min and mag filters; nothing samples here. */
    public void a(TextureFilter min, TextureFilter mag) {
    }
}
