package app.ui;

/**
 * Marks tile rules whose tile is picked up rather than blocking: such rules accept attacks and
 * interactions on any target.
 */
public interface Pickup {
}
