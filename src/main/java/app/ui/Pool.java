package app.ui;

/**
 * The client-wide pool that GameClient creates once at start. Nothing draws from it yet.
 */
public final class Pool {
}
