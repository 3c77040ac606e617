package app.ui;

/**
 * Maps a path string to a Resource. Each implementation sets the lookup rules.
 */
public interface PathResolver {
    Resource resolve(String path);
}
