package app.ui;

/**
 * A map area laid out as a grid of sections: each grid slot names a map block, which becomes a
 * section of tiles when a step first reaches it, and may name a tile record the area loads.
 */
public abstract class TileSet extends Battle {
    public final short id;
    public final short variant;
    /** Block ids that stand for others; a slot's id is looked up through it first. */
    public final ShortShortMap idRemap;
    public final TileSource source;
    public final GridOffset grid;
    /** The area's record, as the last update brought it. */
    public RecordBase info;
    /** Whether the area loads the tile records its slots name, from tileImages. */
    public boolean loadTiles;
    public RomBase tileImages;
    public RecordBase[][] records;
    /** The sections by slot, null until reached. */
    public TileSection[][] footers;
    /** Section width and height in tiles; 0 by 0 until the first block is linked. */
    public int footerSize;
    public int footerVersion;
    /** The largest plane count over all blocks. */
    public int maxFrames;
    /** The layer mode that new matrix areas take their location type from: 0 route, else inside. */
    public static byte layerMode;

    public TileSet(TileSource source, short id, byte kind, short variant, ShortShortMap remap) {
        super(kind, (byte) (id >> 8), (byte) id, (byte) 0);
        this.source = source;
        this.id = id;
        this.variant = variant;
        this.idRemap = remap;
        this.grid = (GridOffset) source.lookup(id);
        this.tileImages = source.rom;
        this.loadTiles = this.tileImages != null;
    }

    @Override
    public short getId() {
        return this.id;
    }

    @Override
    public boolean isTiled() {
        return true;
    }

    /** The record update for this area; the layout is rebuilt from it by subclasses. */
    public void applyUpdate(RecordBase record) {
        this.info = record;
        this.record = record instanceof TileData ? (TileData) record : null;
    }

    /** Sizes the slot tables and forgets the section size, before a subclass links each slot. */
    public void linkCells() {
        this.records = new RecordBase[this.grid.rows][this.grid.columns];
        this.footers = new TileSection[this.grid.rows][this.grid.columns];
        this.footerSize = 0;
        this.footerVersion = 0;
        this.maxFrames = 0;
    }

    /** Builds the section of one slot. */
    public abstract void createCell(short row, short column);

    public RecordBase lookupTile(int row, int column) {
        return this.records[row][column];
    }

    /** The tile at row and column of the area's tile grid on one plane. */
    public Unit2 cellAt(byte layer, short row, short column) {
        return this.getTileAt(row, column, layer);
    }

    /** The tile nearest to a point of the 3D scene; an area without lanes has none. */
    public Unit2 findNearestCell(float x, float y, float z) {
        return null;
    }

    @Override
    public Unit2 getTileAt(int x, int y, int layer) {
        if (this.footerSize <= 0 || this.footerVersion <= 0 || x < 0 || y < 0) {
            return null;
        }
        int row = x / this.footerSize;
        int column = y / this.footerVersion;
        if (row >= this.grid.rows || column >= this.grid.columns) {
            return null;
        }
        if (this.footers[row][column] == null) {
            this.createCell((short) row, (short) column);
        }
        TileSection section = this.footers[row][column];
        return section == null ? null
                : section.getTile((byte) layer, (short) (x % this.footerSize), (short) (y % this.footerVersion));
    }

    @Override
    public short getLayer() {
        return (short) this.maxFrames;
    }

    @Override
    public String getDisplayName() {
        return this.info == null ? "" : this.info.getName();
    }

    @Override
    public int getOriginX() {
        return 0;
    }

    @Override
    public int getOriginY() {
        return 0;
    }

    @Override
    public void dispose() {
        this.footers = null;
    }

    /** The last update's record when it is a tile record; ObjectUpdatePacket finds the area by its sortKey. */
    public TileData record;
    /** Set by ObjectUpdatePacket: the primary value, extra values by key, and dirty until the area is redrawn. */
    public short primaryValue;
    public boolean dirty;
    public final ShortShortMap extras = new ShortShortMap();

    /** The tile under a point of the tile grid on one layer, or fallback where there is none. */
    public CollisionTile tileAt(float x, float y, int layer, CollisionTile fallback) {
        Unit2 tile = this.getTileAt((int) x, (int) y, layer);
        return tile instanceof CollisionTile ? (CollisionTile) tile : fallback;
    }
}
