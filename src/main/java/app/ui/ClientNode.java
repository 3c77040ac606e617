/*
 * Declares start() as the one hook each widget subclass must supply.
 */
package app.ui;

/**
 * A widget that ClientStarter starts once the game handle is ready; each kind of node says what
 * starting it does.
 */
public abstract class ClientNode extends Widget {
    public abstract void start();
}
