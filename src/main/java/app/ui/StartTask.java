/*
 * A single callback with no arguments or result, started by whatever holds it.
 */
package app.ui;

/**
 * A task that DeferredStartTask starts once a game session stands; the HUD's party window is
 * opened first.
 */
public interface StartTask {
    void start();
}
