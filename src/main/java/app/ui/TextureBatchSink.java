package app.ui;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Texture;

/**
 * Interface for batching textured geometry for rendering.
 */
public interface TextureBatchSink
        extends Disposable {

    /**
     * Submits a batch of textured vertices.
     */
    void drawBatch(Texture texture, float[] vertices, int count);
}
