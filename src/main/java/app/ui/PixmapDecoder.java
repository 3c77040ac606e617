/*
 * Turns indexed pixel channels into an RGBA8888 pixmap through a palette. The primary channel
 * supplies column indices and the secondary channel supplies palette rows, optionally
 * deinterleaved first. Four-bit data is widened to a byte per pixel before lookup, and each ARGB
 * palette colour is rotated to RGBA as it is written.
 */
package app.ui;

import java.nio.ByteBuffer;

public class PixmapDecoder {
	public byte[] primaryChannel, secondaryChannel;
	public int originX;
	public int originY;
	public PixelLayout pixelFormat;
	public int layout;
	public int sampleB;
	public int sampleA;

	public PixmapDecoder() {
	}

	public final Pixmap decode(ProfileKey rule) {
		// Passes originX and originY as the region's width and height.
		return decodeRegion(rule, originX, originY);
	}

	public final Pixmap decodeRegion(ProfileKey rule, int width, int height) {
		byte[] output1 = null, output2 = null;
		// Layout 2 deinterleaves both channels, with the secondary channel always using 8 in place
		// of sampleA. Any other layout uses the channels as stored.
		if (layout == 2) {
			output1 = NibbleUtil.deinterleave(primaryChannel, width, height, sampleA, sampleB);
			output2 = NibbleUtil.deinterleave(secondaryChannel, width, height, 8, sampleB);
		} else {
			output1 = primaryChannel;
			output2 = secondaryChannel;
		}

		Pixmap pixmap;
		PaletteEntry[][] colorRules = rule.palette;
		PixelLayout format = pixelFormat;
		// An empty primary channel yields a 1x1 pixmap and skips all palette work.
		if (output1.length == 0) {
			pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		} else {
			Pixmap.Format pixelFormat;
			pixelFormat = Pixmap.Format.RGBA8888;
			pixmap = new Pixmap(width, height, pixelFormat);

			// Only four-bit and eight-bit layouts are decoded; four-bit bytes are expanded and
			// eight-bit bytes are used as-is.
			if (format == PixelLayout.FOUR_BIT) {
				output1 = NibbleUtil.expandNibbles(output1);
			} else if (format == PixelLayout.EIGHT_BIT) {
			} else {
				throw new RuntimeException("Unsupported " + format);
			}

			int totalPixels, loopLength;
			if (pixmap.getFormat() != pixelFormat) {
				throw new RuntimeException("Invalid format");
			}
			totalPixels = pixmap.nativePixmap.getWidth() * pixmap.nativePixmap.getHeight();
			ByteBuffer target = pixmap.getPixels();
			target.position(0);
			// Each pixel takes 4 bytes, so the loop stops at whichever is smaller, the pixel count
			// or the space left in the buffer.
			loopLength = Math.min(totalPixels, target.remaining() / 4);
			if (colorRules[0].length == 16) {
				// high nibble offsets the palette row, low nibble picks the column
				for (int i = 0; i < loopLength; ++i) {
					int color;
					color = (output1[i] & 0xFF) >> 4;
					// For a byte 0x35 and a secondary value of 2, this reads row 2+3=5, column 5.
					color = colorRules[output2[i] + color][output1[i] & 0x0F].argb;
					// Rotates ARGB to RGBA: 0xAARRGGBB << 8 gives 0xRRGGBB00, >>> 24 gives
					// 0x000000AA, and OR makes 0xRRGGBBAA.
					target.putInt(color << 8 | color >>> 24);
				}
			} else {
				for (int i = 0; i < loopLength; ++i) {
					int color;
					color = output1[i] & 0xFF;
					// In this branch the whole primary byte is the column, and the secondary value
					// alone picks the row.
					color = colorRules[output2[i]][color].argb;
					target.putInt(color << 8 | color >>> 24);
				}
			}
			// Rewinds the buffer so later readers of the pixmap start at the first pixel.
			target.position(0);
		}

		return pixmap;
	}
}
