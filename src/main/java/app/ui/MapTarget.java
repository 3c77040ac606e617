/*
 * Plain data filled field by field; posX and posY are a spot on the map named by mapKind, group
 * and index.
 */
package app.ui;

/**
 * A creature the server reports swarming: its species and form, whether the swarm is on now, and
 * where: the map kind, group and index, the position there, the area id and the place's record.
 */
public final class MapTarget {
    public boolean active;
    public short typeId;
    public byte variant;
    public byte mapKind;
    public byte group;
    public byte index;
    public short posX;
    public short posY;
    public short areaId;
    public RecordBase record;
}
