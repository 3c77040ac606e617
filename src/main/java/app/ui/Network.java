package app.ui;

/**
 * The audio service that {@link ClientContext} holds: it loads sounds and music and picks the
 * output device.
 */
public interface Network {
}
