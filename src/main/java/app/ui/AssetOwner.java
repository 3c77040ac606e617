/*
 * An immutable pair handed to particle regions: frame 7 is looked up as pathPrefix followed by
 * "7.png".
 */
package app.ui;

/**
 * What an animated particle region loads its frames through: the asset store and the path that
 * frame numbers 1 to 41 and ".png" are appended to.
 */
public final class AssetOwner {
    public final AssetManager assets;
    public final String pathPrefix;

    public AssetOwner(AssetManager assets, String pathPrefix) {
        this.assets = assets;
        this.pathPrefix = pathPrefix;
    }
}
