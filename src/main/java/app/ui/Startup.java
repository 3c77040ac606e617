/*
 * A single callback with no arguments or result, called to finish a step.
 */
package app.ui;

/**
 * What QuitPromptTask finishes before it asks whether to leave the game.
 */
public interface Startup {
    void finish();
}
