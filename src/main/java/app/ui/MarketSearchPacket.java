/*
 * Outgoing message 155 carrying a search request: opcode, target, mode, slot index and a variable
 * list of entries. write puts these into the buffer in that order, then passes the buffer to each
 * entry in turn after the one-byte count.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MarketSearchPacket extends Message {

	public byte opcode;
	public TargetType target;
	public byte mode;
	public short slotIndex;
	public ActionEffect[] entries;

	public MarketSearchPacket(byte opcode, TargetType target, byte mode, short slotIndex, ActionEffect... entries) {
		super(155);
		this.opcode = opcode;
		this.target = target;
		this.mode = mode;
		this.slotIndex = slotIndex;
		this.entries = entries;
	}

	@Override
	public void write(CompressedConnection connection, ByteBuffer buffer) {
		// The field order here is the wire layout: opcode, target code, mode, slot index, entry
		// count, entries.
		buffer.put(opcode);
		buffer.put(target.code);
		buffer.put(mode);
		buffer.putShort(slotIndex);
		// The count keeps only the low 8 bits of the length, so 300 entries would be written as
		// 44.
		buffer.put((byte)entries.length);
		for (ActionEffect e : entries) {
			e.readFrom(buffer);
		}
	}
}
