package app.ui;

/**
 * One of the two stat sets that a SideState keeps for its side.
 */
public final class SideStats {
}
