package app.ui;

/**
 * No-op Sprite: draws nothing.
 */
public final class NoOpListener extends Sprite {

    /**
     * The empty body means a call never touches the renderer.
     */
    @Override
    public final void drawAt(Renderer renderer, int x, int y) {

    }//drawAt

}//NoOpListener
