/*
 * Owns a list of render passes and disposes them all at once. The static block builds a vertex
 * layout of position, texture coordinate, color and size-with-rotation attributes.
 */
package app.ui;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.utils.Disposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SpriteBatchShader implements Disposable
{

    public static final Logger LOG = LoggerFactory.getLogger(SpriteBatchShader.class);

    /**
     * Every entry must be a RenderPass, since dispose casts each one.
     */
    public ActorList disposables;

    public SpriteBatchShader() {
        this.disposables = new ActorList();
    }

    @Override
    public final void dispose() {
        final ItemIterator iterator = this.disposables.iterator();
        while (iterator.hasNext()) {
            ((RenderPass)iterator.next()).dispose();
        }
        // Clearing after disposing makes a repeated dispose a no-op.
        this.disposables.clear();
    }

    static {
        new VertexAttributes(new VertexAttribute(1, 3, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"), new VertexAttribute(2, 4, "a_color"), new VertexAttribute(512, 4, "a_sizeAndRotation"));
    }
}
