package app.ui;

/**
 * Matrix layer — a world layer backed by a grid of {@link BoardPlanes} tile maps.
 */
public final class MatrixLayer extends TileSet {

    public TileSource world;

    /**
     * Constructs a matrix layer and calculates its layer information.
     *
     * @param world parent world, used to resolve tile-map resources
     */
    public MatrixLayer(TileSource world, short columns, byte kind, short rows, ShortShortMap map) {
        super(world, columns, kind, rows, map);
        this.world = world;
        // The location type is fixed from the global layerMode at construction. Later changes to
        // layerMode do not affect it.
        this.locationType = TileSet.layerMode != 0 ? LocationType.INSIDE : LocationType.ROUTE;
        // calculate() resolves resources through this.world, which is only assigned after the
        // super constructor returns.
        linkCells();
    }

    /** Accessible when attached data is present or the game state holds entry 1360 for this area. */
    @Override
    public boolean isAvailable() {
        boolean hasSource = info != null;

        if (hasSource) {
            return hasSource;
        } else {
            if (GameClient.gameHandle.bagState.hasFlag(kind, (short) 1360)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** Always false for a matrix layer. */
    @Override
    public boolean isTiled() {
        return false;
    }

    /**
     * Calculates matrix layer information based on the tile map of all tile planes.
     */
    @Override
    public void linkCells() {
        super.linkCells();
        // Calculate matrix information based on all tile planes
        for (short col = 0; col < grid.rows; col++) {
            for (short row = 0; row < grid.columns; row++) {
                if (loadTiles) {
                    int baseId = grid.baseIds[col][row];

                    if (baseId >= 0) {
                        records[col][row] = tileImages.getCellBank(baseId);

                        int unusedId = grid.baseIds[col][row];
                    }
                }

                int tileId = grid.tileIds[col][row];

                // Negative tile ids mark empty cells and are skipped.
                if (tileId < 0) {
                    continue;
                }

                // The cast keeps only the low 16 bits of the id.
                short resourceId = (short) tileId;

                if (idRemap.contains(resourceId)) {
                    resourceId = idRemap.get(resourceId);
                }

                BoardPlanes planes;
                planes = (BoardPlanes) world.lookup(resourceId);

                // The first tile sets the footer size, and every later tile must match it. A
                // footer of 0 by 0 counts as not yet set.
                if (footerSize == 0 && footerVersion == 0) {
                    footerSize = planes.cacheKey;
                    footerVersion = planes.cacheVersion;
                } else if (footerSize != planes.cacheKey || footerVersion != planes.cacheVersion) {
                    throw new RuntimeException("Matrix has mismatching footer sizes");
                }

                // maxFrames ends up as the largest plane count over all tiles.
                if (planes.planes.length > maxFrames) {
                    maxFrames = planes.planes.length;
                }
            }
        }
    }

    /**
     * Creates a new tile map for the given tile.
     */
    @Override
    public void createCell(short col, short row) {
        int tileID = grid.tileIds[col][row];

        if (tileID < 0) {
            return;
        }

        // Alias resolution here matches calculate(), so the map uses the same resource that was
        // checked there.
        short resourceId = (short) tileID;

        if (idRemap.contains(resourceId)) {
            resourceId = idRemap.get(resourceId);
        }

        BoardPlanes planes;
        planes = (BoardPlanes) world.lookup(resourceId);

        footers[col][row] = new TileSection(col, row, this, planes, grid);
    }

    /**
     * Gets the tile info at the specified tile coordinates.
     */
    public TileData cellAt(int col, int row) {
        // The result is cast to TileData; any other record type throws ClassCastException.
        return (TileData) super.lookupTile(col, row);
    }

    /**
     * Gets the tile info at the specified location.
     */
    @Override
    public RecordBase lookupTile(int col, int row) {
        return (TileData) super.lookupTile(col, row);
    }
}
