/*
 * Enumerates four ways vertex data can be stored for rendering.
 */
package app.ui;

public enum VertexDataMode {
    VertexArray,
    VertexBufferObject,
    VertexBufferObjectSubData,
    VertexBufferObjectWithVAO
}
