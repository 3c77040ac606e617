package app.ui;

public final class RendererCallback implements Task2 {
    public final RenderTarget renderer;
    public RendererCallback(RenderTarget renderer) {
        this.renderer = renderer;
    }
    /**
     * Only release acts on the renderer; onAttach does nothing.
     */
    @Override public final void release() {
        RenderTarget.shutdown(renderer);
    }

    @Override
    public final void onAttach() {
    }
}
