/*
 * Holds the resource id and kind that MapModelFactory sets, and answers the model readers.
 * loadTextures does nothing, and buildRegion returns a new blank 64x64 RGBA8888 image on every
 * call, whatever reader, model or index it is given.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Converts the textures of one 3D model for drawing; the model caches hand one to the readers of
 * the models they load. It grows its members as the files that use them compile.
 */
public class TextureLoader2 {
    /** The model's resource id and kind (3 map items, 4 buildings), as MapModelFactory sets them. */
    public int resourceId;
    public int kind;

    /**
     * Converts the textures of a mesh for drawing. The converter is a stand-in (ActionBuilder)
     * whose models have no mesh to texture, so there is nothing to convert.
     */
    public void loadTextures(BlockScriptReader mesh, Skeleton skeleton) {
    }

    /**
     * The image of texture index of a model. Decoding the model's own texture data belongs to the
     * renderer's model converter, which is a stand-in here (see ActionBuilder), so every image is a
     * blank 64x64 placeholder.
     */
    public TextureImage buildRegion(BlockScriptReader reader, ModelData model, int index) {
        // Each call allocates a new Pixmap, and whoever keeps the TextureImage must dispose it.
        return new TextureImage(new Pixmap(64, 64, Pixmap.Format.RGBA8888));
    }
}
