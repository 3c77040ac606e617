/*
 * Reads the whole file once, at construction, and keeps its trimmed non-blank lines as paths; flip
 * is only stored.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * A list file of texture paths, one a line; blank lines are skipped.
 */
public final class TextureList {
    public final FileHandle file;
    public final boolean flip;
    public final String[] paths;

    public TextureList(FileHandle file, boolean flip) {
        this.file = file;
        this.flip = flip;
        // lines() splits on \n, \r and \r\n, and a line of only spaces trims to empty and is
        // dropped.
        this.paths = file.readString("UTF-8").lines().map(String::trim).filter(line -> !line.isEmpty()).toArray(String[]::new);
    }
}
