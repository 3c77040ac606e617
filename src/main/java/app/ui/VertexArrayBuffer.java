/*
 * Keeps vertex data in a native byte buffer with a float view over it, and feeds that data to a
 * shader as client-side vertex attribute arrays. setVertices fills the buffer and sets the float
 * limit to the count written. bind then matches the byte limit to it and points each attribute
 * that has a location at its offset within a vertex. unbind disables the same attributes, and
 * dispose frees the native memory.
 */
package app.ui;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class VertexArrayBuffer implements VertexSource {
    public final ByteBuffer byteBuffer;
    public final FloatBuffer floatBuffer;
    public final VertexAttributes attributes;

    public VertexArrayBuffer(int maxVertices, VertexAttribute... attributes) {
        this(maxVertices, new VertexAttributes(attributes));
    }

    public VertexArrayBuffer(int maxVertices, VertexAttributes attributes) {
        this.attributes = attributes;
        // Capacity is vertexSize bytes per vertex, so 100 vertices of 20 bytes take 2000 bytes.
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer(attributes.vertexSize * maxVertices);
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        // Flipping the fresh buffers sets both limits to 0, so getNumVertices reports 0 until
        // setVertices runs.
        this.floatBuffer.flip();
        this.byteBuffer.flip();
    }

    @Override
    public final void dispose() {
        BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
    }

    @Override
    public final FloatBuffer getBuffer() {
        return this.floatBuffer;
    }

    @Override
    public final int getNumVertices() {
        // The float limit counts floats; times 4 gives bytes, and dividing by the vertex size
        // gives vertices, so 50 floats with 20-byte vertices give 10.
        return this.floatBuffer.limit() * 4 / this.attributes.vertexSize;
    }

    @Override
    public final int getNumMaxVertices() {
        return this.byteBuffer.capacity() / this.attributes.vertexSize;
    }

    @Override
    public final void setVertices(int offset, int count, float[] vertices) {
        BufferUtils.copy(vertices, this.byteBuffer, count, offset);
        this.floatBuffer.position(0);
        // This float limit is what bind and getNumVertices read as the amount of data present.
        this.floatBuffer.limit(count);
    }

    @Override
    public final void bind(ShaderProgram shader, int[] locations) {
        // The byte limit follows the float limit so that non-float attributes see the same data
        // length.
        this.byteBuffer.limit(this.floatBuffer.limit() * 4);
        int index = 0;
        for (int count = this.attributes.size(); index < count; index++) {
            VertexAttribute attribute = this.attributes.get(index);
            // Without a locations array each location is looked up by alias; a negative location
            // means the attribute is skipped.
            int location = locations == null ? shader.getAttributeLocation(attribute.alias) : locations[index];
            if(location >= 0) {
               shader.enableVertexAttribute(location);
                if(attribute.type == 5126) {  // GL_FLOAT
                    // The float view counts its position in floats, so a 12-byte offset becomes
                    // position 3; other types use the byte view at the byte offset.
                    this.floatBuffer.position(attribute.offset / 4);
                    ClientContext.gl20.glVertexAttribPointer(location, attribute.numComponents, attribute.type, 
                        attribute.normalized, this.attributes.vertexSize, this.floatBuffer);
                } else {
                    this.byteBuffer.position(attribute.offset);
                    ClientContext.gl20.glVertexAttribPointer(location, attribute.numComponents, attribute.type, 
                        attribute.normalized, this.attributes.vertexSize, this.byteBuffer);
                }
            }
        }
    }

    @Override
    public final void unbind(ShaderProgram shader, int[] locations) {
        for (int index = 0, count = this.attributes.size(); index < count; index = index + 1) {
            // Mirrors bind's choice: disable by alias through the shader when locations is null,
            // else by index, skipping negative locations.
            if (locations == null) {
                shader.disableVertexAttribute(this.attributes.get(index).alias);
            } else {
                int location = locations[index];
                if(location >= 0) {
                    ClientContext.gl20.glDisableVertexAttribArray(location);
                }
            }
        }
    }

    @Override
    public final VertexAttributes getAttributes() {
        return this.attributes;
    }
}
