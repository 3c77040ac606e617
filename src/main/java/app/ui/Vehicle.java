package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * An object on the map with four unit slots.
 */
public final class Vehicle
        extends CollisionTile {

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
     * Facing of this object in degrees.
     */
    public float rotation;
    /** The lane the object lies on, its debugging text. */
    public RecordHeader lane;
    public String debugInfo = "";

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
    public final float getWeight() {
        return position.y;
    }

    @Override
    public final float getSpeed() {
        return rotation;
    }

    @Override
    public final byte getType() {
        // The cast keeps only the low 8 bits, so kind 300 gives 44.
        return (byte) kind;
    }

    @Override
    public final short getPriority() {
        return kind;
    }

    @Override
    public final short getSecondaryTile() {
        return secondaryTile;
    }

    @Override
    public final Unit2 getNeighbor(byte slotIndex) {
        // An index outside 0 to 3 returns null rather than throwing.
        if (slotIndex < 0 || slotIndex > 3)
            return null;
        return slots[slotIndex];
    }

    @Override
    public final void handleEvent(byte slotIndex,
                              CollisionTile unit) {
        // A null unit is ignored, so this cannot clear a slot; the index must be 0 to 3.
        if (unit == null)
            return;
        slots[slotIndex] = unit;
    }

    @Override
    public final Vector3 getCommand() {
        return position;
    }

    public final void rotate(float degrees) {
        this.rotation += degrees;
    }

    @Override
    public final void moveTo(byte layer, short value) {
        this.kind = value;
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }

    @Override
    public final boolean canMove(byte facing) {
        return true;
    }
}
