/*
 * Reads a level from the slice's byte buffer in one pass: an int header, four byte counts, then
 * that many records of each kind in order. The records fill the particles, sprites, colliders and
 * sounds arrays declared by ColliderRegistry.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BinaryLevelLoader extends ColliderRegistry {

	public BinaryLevelLoader (BufferSlice slice) {
		ByteBuffer buffer = slice.getBuffer();
		byte version = slice.getOwner().getVersion();
		int bytesUnknown = buffer.getInt();
		// A header below 1 returns before any array is assigned here.
		if (bytesUnknown < 1) return;
		// All four counts are read before any record, so the record groups must follow in this
		// order.
		byte animationCount = buffer.get();
		byte stageCount = buffer.get();
		byte blockCount = buffer.get();
		byte missionVariables = buffer.get();
		this.particles = new AnimationClip[animationCount];
		for (short i = 0; i < animationCount; i++) {
			this.particles[i] = new ClipRecord(version, slice.flags, i, buffer);
		}
		this.sprites = new PacketBase[stageCount];
		for (int i = 0; i < stageCount; i++) {
			this.sprites[i] = new ShapeEntry(version, buffer, slice.flags);
		}
		this.colliders = new Collider[blockCount];
		for (short i = 0; i < blockCount; i++) {
			this.colliders[i] = new UnitRecord(version, slice.flags, i, buffer);
		}
		this.sounds = new Marker4[missionVariables];
		for (short i = 0; i < missionVariables; i++) {
			this.sounds[i] = new SoundRecord(buffer);
		}
	}
}
