package app.ui;

/**
 * Told when the thread of a ChannelLoop dies of an uncaught error.
 */
public interface KeyProvider extends Thread.UncaughtExceptionHandler {
}
