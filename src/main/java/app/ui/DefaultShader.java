/*
 * Pairs a renderable with the configuration it was made for; both are fixed at construction, and
 * nothing here draws.
 */
package app.ui;

/**
 * Stand-in for the shader that draws a renderable with the source's settings: the renderer is not
 * part of the first commit, so it only keeps the renderable and the settings it was made for.
 */
public final class DefaultShader implements Shader {
    public final Renderable key;
    public final ShaderConfig config;

    public DefaultShader(Renderable key, ShaderConfig config) {
        this.key = key;
        this.config = config;
    }
}
