/*
 * Builds the index over the region's own points array and sets every point's kind to 3, which
 * changes the region's points too.
 */
package app.ui;

/**
 * The markers of a region map, taken from its points as region points (kind 3).
 */
public final class RegionMapIndex {
    public final MarkerDef[] entries;

    public RegionMapIndex(RegionMapData region) {
        this.entries = region.getPoints();
        for (MarkerDef entry : this.entries) {
            entry.kind = 3;
        }
    }
}
