/*
 * Plain holder for vertex and fragment shader source and KeyFrame uniforms.
 */
package app.ui;

public final class ShaderSource {
    public String vertexSource;
    public String fragmentSource;
    public KeyFrame[] uniforms;
}
