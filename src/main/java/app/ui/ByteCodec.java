/*
 * Copies the whole input into a larger array, then expands the packed region in one backward pass.
 * Each flag byte picks, for up to eight items, between a literal byte and a back-reference.
 */
package app.ui;

/**
 * Undoes the backward LZ packing of DS code blocks: the last 8 bytes hold the packed length with
 * the footer length in its top byte, then how many bytes the data grows by. Packed data is read
 * from the end towards the start; the bytes before the packed part are copied as they are.
 */
public final class ByteCodec {

	public static byte[] decode(byte[] input) {
		int n = input.length;
		int extra = readInt(input, n - 4);
		// With no growth nothing is packed, so the input array itself is returned.
		if (extra == 0) return input;
		int footer = readInt(input, n - 8);
		int src = n - (footer >>> 24);
		int end = n - (footer & 0xFFFFFF);
		int dst = n + extra;
		byte[] out = new byte[dst];
		System.arraycopy(input, 0, out, 0, n);
		while (src > end) {
			int flags = input[--src] & 0xFF;
			for (int bit = 0; bit < 8 && src > end; bit++, flags <<= 1) {
				if ((flags & 0x80) == 0) {
					out[--dst] = input[--src];
				} else {
					int pair = (input[--src] & 0xFF) << 8;
					pair |= input[--src] & 0xFF;
					// A reference copies 3..18 bytes from 3..4098 bytes ahead in the output: pair
					// 0x1005 gives a count of 4 and a distance of 8.
					int distance = (pair & 0xFFF) + 3;
					for (int count = (pair >>> 12) + 3; count > 0 && dst > 0; count--) {
						--dst;
						out[dst] = out[dst + distance];
					}
				}
			}
		}
		return out;
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
	}
}
