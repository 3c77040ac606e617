/*
 * Holds one placement of one of three kinds: a generic kind, kind 6 with a level, or kind 1 with
 * an owner, facing, positions and players keyed by slot id.
 */
package app.ui;

public final class PlacementData {
	public byte kind;
	public byte level;
	public RouteKind owner;
	public byte facing;
	public short[] positions;
    public SlotMap slotMap = new SlotMap();

	public PlacementData(byte kind) {
        // Kinds 1 and 6 must come from their own constructors.
        if (kind == 1
				|| kind == 6) throw new RuntimeException();
		this.kind = kind;
	}

	public PlacementData(byte level, int dummy) {
		this.kind = 6;
		this.level = level;
	}

	public PlacementData(RouteKind owner, byte facingIndex, short[] tiles2, Group[] players, byte[] slotIds) {
		this.kind = 1;
		this.owner = owner;
		this.facing = facingIndex;
		this.positions = tiles2;
		// Arrays of different lengths, or a slot id outside 0 to 31, throw RuntimeException.
		if (players.length == slotIds.length) {
			for (byte i = 0; i < players.length; i++) {
				final byte b = slotIds[i];
				if (b < 0 || b > 31 ) {
					throw new RuntimeException();
				}
				slotMap.put(b, players[i]);
			}
		} else {
			throw new RuntimeException();
		}
	}
}
