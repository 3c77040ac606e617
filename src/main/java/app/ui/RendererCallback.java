package app.ui;

public final class RendererCallback implements AnimationListener {
    public final RenderTarget renderer;
    public RendererCallback(RenderTarget renderer) {
        this.renderer = renderer;
    }
    /**
     * Only onFinish acts on the renderer; onCancel does nothing.
     */
    @Override public final void onFinish() {
        RenderTarget.shutdown(renderer);
    }

    @Override
    public final void onCancel() {
    }
}
