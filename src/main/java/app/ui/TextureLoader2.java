package app.ui;

/**
 * Converts the textures of one 3D model for drawing; the model caches hand one to the readers of
 * the models they load. It grows its members as the files that use them compile.
 */
public class TextureLoader2 {
}
