package app.ui;

public abstract class RenderBackend {
    /**
     * One static renderer is shared by all backends.
     */
    public static ParticleEffectRenderer activeRenderer;

    public abstract CornerStyleBuilder createLayer(LayoutEngine def);
    public abstract void drawSprite(LayoutEngine rc, int type, float x, float y, float sx, float sy);
    public abstract void release(LayoutEngine rc);
}
