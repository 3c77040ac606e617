package app.ui;

/**
 * Declares no members, so it behaves exactly like DefaultRules.
 */
public final class DefaultRule extends DefaultRules {}
