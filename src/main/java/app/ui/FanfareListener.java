/*
 * A callback with a single method, finish, which is called when a fanfare voice ends.
 */
package app.ui;

/**
 * Told by AudioVoice when a fanfare voice ends.
 */
public interface FanfareListener {
    void finish();
}
