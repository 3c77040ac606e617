/*
 * Outgoing message of type 37 that writes a name, a kind code, a subtype and a flag byte, followed
 * by just the optional fields its flags announce. The constructor builds the flags from three
 * booleans (bits 1, 2 and 4) and from which optional values are present. write reads the same bits
 * back to decide what to append.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ObjectSpawnPacket extends Message {

	public final String name;
	public final BattleKind type;
	public final byte flags;
	public final byte sizeA;
	public final Key attachment;
	public final byte sizeB;
	public final byte sizeC;
	public final byte subtype;

	/**
	 * Constructor arguments come in a different order from the written fields: sizeC comes before
	 * attachment and sizeB here.
	 */
	public ObjectSpawnPacket(String name, BattleKind type, boolean flag1, boolean flag2, boolean flag3, byte sizeA, byte sizeC, Key attachment, byte sizeB, byte subtype) {
		super(37);
		this.name = name;
		this.type = type;
		this.sizeA = sizeA;
		this.attachment = attachment;
		this.sizeB = sizeB;
		this.sizeC = sizeC;
		this.subtype = subtype;
		byte flags = 0;
		if (flag1) {
			flags = 1;
		}

		if (flag2) {
			flags = (byte) (flags | 2);
		}

		if (flag3) {
			flags = (byte) (flags | 4);
		}

		// Bits 8 and 64 are set only for positive sizes, bit 32 for any non-zero sizeB; e.g. flag1
		// and flag3 true, sizeA 2 and nothing else give 1|4|8 = 13, and write appends only sizeA
		// after the flag byte.
		if (sizeA > 0) {
			flags = (byte) (flags | 8);
		}

		if (attachment != null) {
			flags = (byte) (flags | 16);
		}

		if (sizeB != 0) {
			flags = (byte) (flags | 32);
		}

		if (sizeC > 0) {
			flags = (byte) (flags | 64);
		}

		this.flags = flags;
	}

	/**
	 * Order on the wire is fixed: name, type code, subtype, flags, then sizeA, attachment code,
	 * sizeB and sizeC, each only when its bit is set.
	 */
	public final void write(CompressedConnection connection, ByteBuffer buffer) {
		OutgoingPacket.writeString(name, buffer);
		buffer.put(type.code);
		buffer.put(subtype);
		buffer.put(flags);
		if ((flags & 8) != 0) {
			buffer.put(sizeA);
		}

		if ((flags & 16) != 0) {
			buffer.put(attachment.code);
		}

		if ((flags & 32) != 0) {
			buffer.put(sizeB);
		}

		if ((flags & 64) != 0) {
			buffer.put(sizeC);
		}

	}
}
