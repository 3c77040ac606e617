package app.ui;

/**
 * A tile of a map area kept as a grid of planes (TileGrid2): its cell and plane in the grid, the
 * flags read from the grid and its height, which units compare when they step between tiles.
 */
public abstract class CollisionTile extends Unit2 {
    public final Battle context;
    public final short tileX;
    public final short tileY;
    public final byte layer;
    public short tileFlags;
    public float height;
    /** Marks set on the tile while it is shown; the tile cursor sets -128 on the tile under it. */
    public byte flags;

    public CollisionTile(Battle context, short x, short y, byte layer) {
        super(x, y);
        this.context = context;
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

    public abstract boolean hasEffect();

    public abstract boolean canEnter(byte direction);

    public abstract boolean isWarp();

    public abstract byte getTypeCode();
}
