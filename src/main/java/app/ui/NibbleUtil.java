/*
 * Static helpers for byte arrays of packed data: splitting bytes into 4-bit values and reordering
 * tile-by-tile bytes so each tile row lands in its full image line.
 */
package app.ui;

public abstract class NibbleUtil {
	public static byte[] expandNibbles(byte[] packed) {
		// Low nibble first: byte 0xA3 becomes 3 then 10.
		byte[] result = new byte[packed.length * 2];

		for (int i = 0; i < packed.length; ++i) {
			result[i * 2] = (byte) (packed[i] & 0x0F);
			result[i * 2 + 1] = (byte) ((packed[i] & 0xF0) >> 4);
		}

		return result;
	}

	public static byte[] deinterleave(byte[] planar, int pixWidth, int pixHeight, int bpp, int colors) {
		byte[] result = new byte[planar.length];

		int index = 0;
		// Bytes per tile row, e.g. colors 8 and bpp 4 give 4.
		int bytesPerTIle = colors * bpp / 8;
		for (int y = 0; y < pixHeight / colors; ++y) {
			for (int x = 0; x < pixWidth / colors; ++x) {
				for (int p = 0; p < colors; ++p) {
					for (int b = 0; b < bytesPerTIle; ++b) {
						int d;
						// Targets past the output or reads past the input are skipped, leaving
						// those bytes 0.
						if (((d = (y * (pixWidth / colors) * colors * bytesPerTIle // down y tiles
									+ x * bytesPerTIle // right x bytes
									+ p * bytesPerTIle * (pixWidth / colors) // colors * x * line
									+ b)) >= result.length) || index >= planar.length) {
							continue;
						}
						result[d] = planar[index++];
					}
				}
			}
		}

		return result;
	}
}
