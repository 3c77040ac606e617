/*
 * A contract for vertices held in a FloatBuffer. setVertices writes floats from an offset; bind
 * ties the buffer to a shader's attribute locations before drawing, and unbind releases them
 * afterwards. getNumMaxVertices is the capacity and getNumVertices the count in use. As a
 * Disposable, it must be disposed once it is no longer drawn.
 */
package app.ui;

import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import java.nio.FloatBuffer;

/**
 * Vertices in a buffer, laid out by their attributes, that a shader draws from while they are
 * bound.
 */
public interface VertexSource extends Disposable {
    FloatBuffer getBuffer();

    int getNumVertices();

    int getNumMaxVertices();

    void setVertices(int offset, int count, float[] vertices);

    void bind(ShaderProgram shader, int[] locations);

    void unbind(ShaderProgram shader, int[] locations);

    VertexAttributes getAttributes();
}
