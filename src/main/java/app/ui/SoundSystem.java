package app.ui;

/**
 * The game's listener for its window; the window keeps the maximized setting only when it has one.
 */
public interface SoundSystem {
}
