/*
 * Immutable result that ties a texture list to the frames loaded from it, with an ownership flag
 * fixed at construction.
 */
package app.ui;

/**
 * The frames that a texture list file loaded to, one a path in the list's order.
 */
public final class LoadedTextures {
    public final TextureList list;
    public final ActorList frames;
    public final boolean ownsTextures;

    public LoadedTextures(TextureList list, ActorList frames, boolean ownsTextures) {
        this.list = list;
        this.frames = frames;
        this.ownsTextures = ownsTextures;
    }
}
