/*
 * Keeps an area's resources by id, along with its rom, lane layouts, layer definitions, tile
 * groups and image sheet. A map block is loaded when it is looked up.
 */
package app.ui;

/**
 * What a tiled area is built from: the grids and map blocks by id, the rom its tile records come
 * from, and the lane layouts and layer definitions of its 3D maps. A block is loaded before it is
 * handed out.
 */
public final class TileSource {
    public final IntMap resources = new IntMap();
    public RomBase rom;
    /**
     * Starts as an empty array rather than null, so callers can loop over it before any layouts
     * are set.
     */
    public PointDataFile[] layouts = new PointDataFile[0];
    public LayerDefs[] layerDefs = new LayerDefs[0];

    public Object lookup(short id) {
        Object resource = this.resources.get(id);
        if (resource instanceof MapDataBase) {
            ((MapDataBase) resource).load();
        }
        return resource;
    }

    /** The tile groups of a tiled map, later ones taking precedence when their ids overlap. */
    public final ActorList groups = new ActorList();

    /** The sheet that the area's tile images are cut from (TileResolver). */
    public TileSheet sheet;
}
