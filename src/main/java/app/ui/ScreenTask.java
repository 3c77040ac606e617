/*
 * Pairs a dialog queue with a context. When run, it asks the queue for its next box only while the
 * queue's window field is null.
 */
package app.ui;

/**
 * Runs on the renderer once a request of the session is answered: the world's text boxes that
 * waited go on with the next one, unless one is on screen.
 */
public final class ScreenTask implements Runnable {
    public final DialogQueue screens;
    public final GameContext context;

    public ScreenTask(DialogQueue screens, GameContext context) {
        this.screens = screens;
        this.context = context;
    }

    @Override
    public void run() {
        if (this.screens.window == null) {
            this.screens.showNext();
        }
    }
}
