package app.ui;

/**
 * The base of the shader providers that a RenderQueue is given: each subclass creates the shader
 * for a renderable's ParameterKey.
 */
public abstract class BaseShaderProvider implements ShaderProvider {
    public abstract Shader createShader(ParameterKey key);

    @Override
    public void dispose() {
    }
}
