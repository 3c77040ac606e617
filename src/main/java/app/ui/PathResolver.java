package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * Maps a path string to a FileHandle. Each implementation sets the lookup rules.
 */
public interface PathResolver {
    FileHandle resolve(String path);
}
