/*
 * A mutable town-map point: kind, category and the grid cell place and draw it, and entryId names
 * it through the region map. layer, enabled and blinks decide whether and how it shows. moveTo
 * changes, in one call, the destination sent on a second choice and the bag flag that shows the
 * point.
 */
package app.ui;

/**
 * One point of a town map: a world point (kind 2), a region point (kind 3) or an island tile
 * (kind 4), the grid cell it stands on, the map entry it names and the bag flag that shows it.
 */
public class MarkerDef {
    /** 2 a world point, 3 a region point, 4 an island tile; it picks the sprites a cursor draws. */
    public byte kind;
    /** The frame pair of a world point; on an island 0 is an overlay placed by span, 1 a stop. */
    public short category;
    public short gridX;
    public short gridY;
    /** The map entry the point names. */
    public short entryId;
    /** The bag flag of this kind that shows the point; -1 needs none. */
    public short layer = -1;
    /** The group a region point shares with the map records it stands for. */
    public byte statValue;
    public boolean enabled = true;
    public boolean blinks;
    /** Sent to the server when the point is chosen a second time. */
    public byte destinationId;

    /** The name of the region entry the point names. */
    public String getDisplayName() {
        return GameClient.loginState.regionMap.lookup(this.entryId).getName();
    }

    public final void moveTo(byte destinationId, short layer) {
        this.destinationId = destinationId;
        this.layer = layer;
    }
}
