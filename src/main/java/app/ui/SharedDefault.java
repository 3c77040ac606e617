package app.ui;

/**
 * The first of ServiceLocator's shared instances. No file reads it or calls a member of it, so it
 * holds nothing.
 */
public final class SharedDefault {
}
