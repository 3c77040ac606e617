package app.ui;

/**
 * The rules of the current match, held by the HUD.
 */
public final class RuleSet {
}
