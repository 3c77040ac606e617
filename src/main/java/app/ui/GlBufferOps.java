package app.ui;

import com.badlogic.gdx.graphics.GL20;
import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * GL buffer operations.
 */
public interface GlBufferOps extends GL20 {

    /**
     * Queries a buffer parameter.
     */
    public void getBufferParameters(int target, IntBuffer params);

    /**
     * Enables a vertex array.
     */
    public void enableVertexArray(int index);

    /**
     * Defines an array of vertex data.
     */
    @Override
    public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer);

    /**
     * Generates buffer names.
     */
    public void genBuffers(IntBuffer buffers);

    /**
     * Deletes buffers.
     */
    public void deleteBuffers(IntBuffer buffers);
}
