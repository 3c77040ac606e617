/*
 * Holds the file, type and parameter of one dependent asset load, unchanged after construction.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * One asset that a loader needs loaded before its own: the file, the asset's type and its settings.
 */
public final class TextureDependency {
    public final FileHandle file;
    public final Class<?> type;
    public final BaseTextureSettings parameter;

    public TextureDependency(FileHandle file, Class<?> type, BaseTextureSettings parameter) {
        this.file = file;
        this.type = type;
        this.parameter = parameter;
    }

    /** An asset of type at path, with no parameters. */
    public TextureDependency(String path, Class<?> type) {
        // libGDX's single-argument FileHandle constructor treats path as an absolute file, and the
        // parameter stays null.
        this(new FileHandle(path), type, null);
    }
}
