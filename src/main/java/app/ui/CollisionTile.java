/*
 * Abstract map tile that fills the Unit2 contract from its own fields. Weight reads and writes
 * height, level is the layer, side is the low byte of tileFlags, and rules can be replaced. The
 * grid position is kept twice: x and y go to the superclass, and they are also stored as tileX and
 * tileY.
 */
package app.ui;

/**
 * A tile of a map area kept as a grid of planes (TileSection): its cell and plane in the grid, the
 * flags read from the grid and its height, which units compare when they step between tiles.
 */
public abstract class CollisionTile extends Unit2 {
    public final Battle context;
    /** The section of the area that holds the tile; null for a tile that no section holds. */
    public final TileProvider grid;
    public final short tileX;
    public final short tileY;
    public final byte layer;
    public short tileFlags;
    public float height;
    /** Marks set on the tile while it is shown; the tile cursor sets -128 on the tile under it. */
    public byte flags;
    public short secondaryTile;
    /** What the tile does to units that step on, off or along it. */
    public DefaultRules rules = new DefaultRule();

    public CollisionTile(Battle context, TileProvider grid, short x, short y, byte layer) {
        super(x, y);
        this.context = context;
        this.grid = grid;
        this.tileX = x;
        this.tileY = y;
        this.layer = layer;
    }

    @Override
    public Battle getContext() {
        return this.context;
    }

    /** A tile's weight is its height. */
    @Override
    public float getWeight() {
        return this.height;
    }

    @Override
    public void setWeight(float weight) {
        this.height = weight;
    }

    @Override
    public byte getLevel() {
        return this.layer;
    }

    @Override
    public DefaultRules getRules() {
        return this.rules;
    }

    @Override
    public void setRules(DefaultRules rules) {
        this.rules = rules;
    }

    /** The low byte of the flags read from the grid. */
    @Override
    public byte getSide() {
        // Keeps only the low 8 bits, so tileFlags 0x0102 gives side 2, and a low byte of 0x80 or
        // more comes out negative.
        return (byte) this.tileFlags;
    }

    @Override
    public boolean canAttack(byte facing) {
        // Tiles never attack by default; canAttack and isWarp are not final, so subclasses may
        // return true.
        return false;
    }

    public boolean isWarp() {
        return false;
    }

    public short getSecondaryTile() {
        return this.secondaryTile;
    }
}
