package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * An object on the map with four unit slots.
 */
public final class Vehicle
        extends MapTile2 {

    /**
     * Kind of this object.
     */
    public short kind;

    /**
     * Four slots for units currently on this object (indices 0-3).
     */
    public Unit2[] slots = new Unit2[4];

    /**
     * World position of this object.
     */
    public Vector3 position = new Vector3();

    /**
     * Width of this object.
     */
    public float width;

    /**
     * Creates an object at the given coordinates.
     */
    public Vehicle(TileSet sj, short x, short y, byte level,
                   short primaryTile, short secondaryTile) {
        super(sj, null, x, y, level);
        this.kind = primaryTile;
        // secondaryTile is an inherited field, set here after the super call.
        this.secondaryTile = secondaryTile;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final float getY() {
        return position.y;
    }

    @Override
    public final float getWidth() {
        return width;
    }

    @Override
    public final byte getTileType() {
        // The cast keeps only the low 8 bits, so kind 300 gives 44.
        return (byte) kind;
    }

    @Override
    public final short getPrimaryTile() {
        return kind;
    }

    @Override
    public final short getSecondaryTile() {
        return secondaryTile;
    }

    @Override
    public final Unit2 getSlot(byte slotIndex) {
        // An index outside 0 to 3 returns null rather than throwing.
        if (slotIndex < 0 || slotIndex > 3)
            return null;
        return slots[slotIndex];
    }

    @Override
    public final void setSlot(byte slotIndex,
                              CollisionTile unit) {
        // A null unit is ignored, so this cannot clear a slot; the index must be 0 to 3.
        if (unit == null)
            return;
        slots[slotIndex] = unit;
    }

    @Override
    public final Vector3 getPosition() {
        return position;
    }
}
