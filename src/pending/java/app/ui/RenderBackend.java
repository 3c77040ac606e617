package app.ui;

public abstract class RenderBackend {
    /**
     * One static renderer is shared by all backends.
     */
    public static ParticleEffectRenderer activeRenderer;

    public abstract CornerStyleBuilder createLayer(ShapeDelegate def);
    public abstract void drawSprite(RenderContext rc, int type, float x, float y, float sx, float sy);
    public abstract void release(RenderContext rc);
}
