package app.ui;

/**
 * Holds a group id and its tiles as TradeRange entries.
 */
public final class TileGroup {
	public short     groupId;
	public TradeRange[]         tiles;

	/** The group's tiles by their id, as a tiled map's border pattern names them. */
	public final IntMap tilesById = new IntMap();
}
