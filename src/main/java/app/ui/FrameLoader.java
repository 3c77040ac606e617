/*
 * One method, a path in and a Frame out.
 */
package app.ui;

/**
 * Gives the frame of a texture by its path. The files name it TextureLoader and TextureSource,
 * names that other classes hold.
 */
public interface FrameLoader {
    Frame loadTexture(String path);
}
