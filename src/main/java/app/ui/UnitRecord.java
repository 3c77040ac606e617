/*
 * Reads one unit record from a buffer after the Collider constructor has read its own part.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A collider of a map's event data (ColliderRegistry.colliders), as BinaryLevelLoader and
 * DataTableSet read it. No such data ships, so the layout is the project's own: the fields that
 * the registry's readers use, in the order they read them, a byte for alive and a short each for
 * armor, catchChance, mana, multiplier, health, level, experience and speed.
 */
public final class UnitRecord extends Collider {
    public UnitRecord(byte version, short flags, short index, ByteBuffer buffer) {
        super(buffer);
        // The record's own part is 17 bytes: one for alive, where any non-zero value means true,
        // then eight shorts in the buffer's byte order. The reads must stay in this order.
        this.alive = buffer.get() != 0;
        this.armor = buffer.getShort();
        this.catchChance = buffer.getShort();
        this.mana = buffer.getShort();
        this.multiplier = buffer.getShort();
        this.health = buffer.getShort();
        this.level = buffer.getShort();
        this.experience = buffer.getShort();
        this.speed = buffer.getShort();
    }
}
