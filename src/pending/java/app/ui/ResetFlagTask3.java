package app.ui;

public final class ResetFlagTask3 implements Runnable {
    @Override
    public final void run() {
        // Running this only clears the shared renderer's active flag.
        UiState.renderer.active = false;
    }
}
