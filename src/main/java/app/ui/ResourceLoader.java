/*
 * Abstract two-phase asset loader built on BaseContainer's path resolver; subclasses split
 * decoding from handing over the result.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * Base of the loaders that read an asset in two steps: loadAsync reads and decodes it off the
 * render thread, then loadSync hands the result over on the render thread.
 */
public abstract class ResourceLoader extends BaseContainer {
    public ResourceLoader(PathResolver resolver) {
        super(resolver);
    }

    /**
     * loadSync gets no result from loadAsync, so any decoded data passes between them through the
     * loader's own state.
     */
    public abstract void loadAsync(AssetManager manager, String fileName, FileHandle file, BaseTexture parameter);

    public abstract Object loadSync(AssetManager manager, String fileName, FileHandle file, BaseTexture parameter);
}
