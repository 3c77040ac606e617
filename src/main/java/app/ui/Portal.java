package app.ui;

/**
 * The rules of a portal tile: an entity moving onto it goes on to the tile at its command's x and
 * z. DefaultRules denies entry to it.
 */
public final class Portal extends DefaultRules {
}
