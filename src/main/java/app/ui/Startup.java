package app.ui;

/**
 * What StartupTask2 finishes before it asks whether to leave the game.
 */
public interface Startup {
    void finish();
}
