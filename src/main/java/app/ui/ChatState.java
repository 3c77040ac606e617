package app.ui;

/**
 * The chat state that the session holds for its lifetime.
 */
public final class ChatState {
}
