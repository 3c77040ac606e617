package app.ui;

public final class ResetFlagTask3 implements Runnable {
    @Override
    public final void run() {
        // Running this only stops the client loop.
        ClientContext.renderer.running = false;
    }
}
