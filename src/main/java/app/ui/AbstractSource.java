package app.ui;

/**
 * The base of the handler sources that a RenderQueue is given: each subclass creates the handler
 * for a renderable's ParameterKey.
 */
public abstract class AbstractSource implements HudElementListener {
    public abstract Shader createHandler(ParameterKey key);

    @Override
    public void dispose() {
    }
}
