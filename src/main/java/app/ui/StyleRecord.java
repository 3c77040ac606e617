/*
 * Message holding a lookup key, grid position, size hint and style id; read fills these from the
 * buffer, and handle uses them afterwards.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StyleRecord extends NetworkTask {
	public byte groupId;
	public byte kind;
	public byte flags;

	public short rowIndex;
	public short colIndex;

	public byte sizeHint;
	public byte styleId;

	public StyleRecord(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		// Fields are read in declaration order: three bytes, two shorts, two bytes, nine bytes in
		// total.
		this.groupId = buffer.get();
		this.kind = buffer.get();
		this.flags = buffer.get();

		this.rowIndex = buffer.getShort();
		this.colIndex = buffer.getShort();

		this.sizeHint = buffer.get();
		this.styleId = buffer.get();
	}

	@Override
	public final void handle() {
		Battle battle = null;

		// Each lookup below stops handling on null and leaves the collider unchanged.
		if((battle = GameClient.registry.getEffectAt(groupId, kind, flags)) == null) {
			return;
		}

		ColliderRegistry colliders = null;

		if((colliders = battle.getColliders()) == null) {
			return;
		}

		Collider collider = null;

		if((collider = colliders.getColliderAt((short)styleId)) == null) {
			return;
		}

		Unit2 unit = null;

		if((unit = battle.getTileAt(rowIndex, colIndex, sizeHint)) == null) {
			return;
		}

		// Row and column are stored as level and experience.
		collider.setLevel(rowIndex);
		collider.setExperience(colIndex);

		collider.setSpeed(unit.getWeight());
	}
}
