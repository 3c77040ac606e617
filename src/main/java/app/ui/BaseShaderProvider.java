/*
 * Leaves createShader to subclasses and supplies an empty dispose, so providers that hold nothing
 * need not write their own.
 */
package app.ui;

/**
 * The base of the shader providers that a RenderQueue is given: each subclass creates the shader
 * for a Renderable.
 */
public abstract class BaseShaderProvider implements ShaderProvider {
    public abstract Shader createShader(Renderable key);

    @Override
    public void dispose() {
    }
}
