package app.ui;

/**
 * The definition of a timed effect on the player, as GameData keeps them by id; the tracker's
 * holders point at it.
 */
public final class EffectDefinition {
}
