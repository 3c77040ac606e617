package app.ui;

/**
 * The rules of a hazard tile: DefaultRules lets nothing stay on it.
 */
public final class Hazard extends DefaultRules {
}
