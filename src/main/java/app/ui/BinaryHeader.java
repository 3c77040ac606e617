/*
 * Parses a header in the constructor. On a signature match it reads a version and a count-prefixed
 * int array, then sets valid. On a mismatch only the signature int is consumed.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BinaryHeader {

	public int version;
	public int count;
	public int[] values;
	public boolean valid = false;

	// valid stays false when the signature does not match
	public BinaryHeader(ByteBuffer in, int expectedSignature) {
		if (in.getInt() != expectedSignature) {
			return;
		}
		in.getShort();
		in.getShort();
		this.version = in.getInt();
		in.getShort();
		// The mask reads the count as unsigned, so a stored 0xFFFF gives 65535 entries, not -1.
		this.count = in.getShort() & 65535;
		this.values = new int[this.count];
		for (int i = 0; i < this.count; i++) {
			values[i] = in.getInt();
		}
		this.valid = true;
	}
}
