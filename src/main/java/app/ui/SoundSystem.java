package app.ui;

/**
 * The game's listener for its window; the window keeps the maximized setting only when it has one.
 */
public interface SoundSystem {
   /** Files dropped on the window, by path; the game's listener takes no drops by default. */
   default void filesDropped(String[] paths) {
   }
}
