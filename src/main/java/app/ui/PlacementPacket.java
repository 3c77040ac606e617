/*
 * Network task that reads a record kind, an int x and a short y. handle then registers a
 * RecordEntry in the game-state list for that kind and signals readiness, so read must run before
 * handle.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PlacementPacket extends NetworkTask {
	public RecordEntry stamp;
	public RecordKind kind;

	public PlacementPacket(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		int kindId = this.buffer.get();
		// The kind byte is signed and used directly as an index, so a negative value or one beyond
		// VALUES throws ArrayIndexOutOfBoundsException.
		this.kind = RecordKind.VALUES[kindId];
		int tileX = this.buffer.getInt();
		short tileY = this.buffer.getShort();
		if (this.kind.extraCount > 0) {
			// Kinds with extraCount above zero carry one more short, which is read and discarded.
			this.buffer.getShort();
		}
		this.stamp = new RecordEntry(tileX, tileY);
	}

	@Override
	public final void handle() {
		this.getGameState().getPokemonList(this.kind).register(this.stamp);
		this.getGameState().onReady();
	}
}
