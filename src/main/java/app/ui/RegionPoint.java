/*
 * Tile coordinate that also records its owning region, a column, a row and a viewport surface; the
 * four leading ints pass to TileCoord unchanged.
 */
package app.ui;

public final class RegionPoint extends TileCoord implements ConfigMarker {

    public final RegionOwner owner;

    public final int column;

    public final int row;

    public final ViewportSurface surface;

    public RegionPoint(RegionOwner regionOwner, int i, int i2, int i3, int i4, int column, int row, ViewportSurface surface) {
        super(i, i2, i3, i4);
        this.owner = regionOwner;
        this.column = column;
        this.row = row;
        this.surface = surface;
    }
}
