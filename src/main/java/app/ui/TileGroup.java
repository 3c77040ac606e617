package app.ui;

/**
 * Holds a group id and its tiles as TradeRange entries.
 */
public final class TileGroup {
	public short     groupId;
	public TradeRange[]         tiles;
}
