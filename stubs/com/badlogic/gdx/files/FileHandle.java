// Stand-in for the engine's FileHandle on Android: an internal file is read from the app's assets,
// a local file lives in the app's files directory.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileHandle {
    private final String path;
    private final AssetManager assets;
    private final File localRoot;

    /** An internal file, read from the assets. */
    public FileHandle(AssetManager assets, String path) {
        this.path = trim(path);
        this.assets = assets;
        this.localRoot = null;
    }

    /** A local file, under the files directory. */
    public FileHandle(File localRoot, String path) {
        this.path = trim(path);
        this.assets = null;
        this.localRoot = localRoot;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    public String path() {
        return path;
    }

    private File file() {
        return new File(localRoot, path);
    }

    /** Opens the file for reading. */
    public InputStream b() {
        try {
            return assets != null ? assets.open(path) : new java.io.FileInputStream(file());
        } catch (IOException e) {
            // This class throws plain RuntimeException on every failure, where libGDX throws its
            // GdxRuntimeException.
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    /** Opens the file for writing, appending or not. */
    public OutputStream a(boolean append) {
        if (assets != null) throw new RuntimeException("Cannot write to an internal file: " + path);
        File file = file();
        file.getParentFile().mkdirs();
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + path, e);
        }
    }

    /** Whether the file or directory exists. */
    public boolean e() {
        if (assets == null) return file().exists();
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return list().length > 0;
        }
    }

    private String[] list() {
        if (assets == null) {
            String[] names = file().list();
            return names == null ? new String[0] : names;
        }
        try {
            return assets.list(path);
        } catch (IOException e) {
            return new String[0];
        }
    }

    /** The files in this directory. */
    public FileHandle[] c() {
        List<FileHandle> children = new ArrayList<>();
        for (String name : list()) children.add(child(name));
        return children.toArray(new FileHandle[0]);
    }

    private FileHandle child(String name) {
        String childPath = path.isEmpty() ? name : path + "/" + name;
        return assets != null ? new FileHandle(assets, childPath) : new FileHandle(localRoot, childPath);
    }

    /** The file's name, without its directory. */
    public String j() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The directory this file is in. */
    public FileHandle g() {
        int slash = path.lastIndexOf('/');
        String parent = slash < 0 ? "" : path.substring(0, slash);
        return assets != null ? new FileHandle(assets, parent) : new FileHandle(localRoot, parent);
    }

    /** Deletes the file; true if it was deleted. */
    public boolean r() {
        if (assets != null) throw new RuntimeException("Cannot delete an internal file: " + path);
        return file().delete();
    }

    /** Deletes the directory and all it holds. */
    public boolean s() {
        if (assets != null) throw new RuntimeException("Cannot delete an internal file: " + path);
        return deleteAll(file());
    }

    private static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        return file.delete();
    }
}
