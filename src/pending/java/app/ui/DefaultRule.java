package app.ui;

/**
 * Declares no members, so it behaves exactly like Rule.
 */
public final class DefaultRule extends Rule {}
