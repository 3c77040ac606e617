/*
 * A Runnable that calls execute on the wrapped GameLoop on whatever thread runs it.
 */
package app.ui;

public final class GameLoopRunner implements Runnable {
    public final GameLoop target;
    public GameLoopRunner(GameLoop loop) {
        this.target = loop;
    }
    @Override
    public final void run() {
        this.target.execute();
    }
}
