/*
 * Maps a StateKey to the index of the texture unit its texture was bound to.
 */
package app.ui;

/**
 * Binds the texture of a state key to a texture unit and returns the unit, for a shader input.
 */
public interface ResourceProvider {
    int bind(StateKey key);
}
