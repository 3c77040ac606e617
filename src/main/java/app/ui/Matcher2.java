/*
 * Static helpers with no shared state: text matching for list filters, hex dumps, LZ block probing
 * and unpacking, address framing, and small number, time and direction conversions. peekByte
 * checks a header that decompress then unpacks from the same offset. None of the buffer helpers
 * move the buffer's position: dump reads through a duplicate, and peekByte and decompress use only
 * absolute gets.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Locale;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text search helpers for the list filters, and the hex dump of a packet body for the log.
 */
public final class Matcher2 {
	public static final Logger MR = LoggerFactory.getLogger(Matcher2.class);

	/**
	 * Trims the query; with lowerCase set it is also lowercased, the form that matches expects.
	 */
	public static String normalize(String query, boolean lowerCase) {
		// A null query becomes empty instead of throwing.
		String trimmed = query == null ? "" : query.trim();
		return lowerCase ? trimmed.toLowerCase(Locale.ROOT) : trimmed;
	}

	/**
	 * True when the text holds the term, ignoring case; a null text matches nothing.
	 */
	public static boolean matches(CharSequence text, String term) {
		// Both sides are lowercased with Locale.ROOT, so results do not depend on the default
		// locale; the term must not be null.
		return text != null && text.toString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
	}

	/**
	 * The bytes from the buffer's position to its limit in hex; the position does not move.
	 */
	public static String dump(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.remaining()];
		// Reading through a duplicate advances only the duplicate's position, which is why the
		// original stays put.
		buffer.duplicate().get(bytes);
		return HexUtil.toHex(bytes);
	}

	/**
	 * Probes the data at the buffer's position for a packed block: a 0x10 or 0x11 type byte and a
	 * 24-bit unpacked length that is a whole number of units. Gives that length, else -1; the
	 * position does not move.
	 */
	public static int peekByte(ByteBuffer buffer, int unit) {
		int at = buffer.position();
		// Fewer than four bytes cannot hold the type byte and the 24-bit length.
		if (buffer.remaining() < 4)
			return -1;
		int type = buffer.get(at) & 0xFF;
		// The length is little-endian: bytes 00 01 00 after the type give 256.
		int length = (buffer.get(at + 1) & 0xFF) | (buffer.get(at + 2) & 0xFF) << 8 | (buffer.get(at + 3) & 0xFF) << 16;
		// With unit 4, a type 0x10 header with length 256 gives 256; length 258 gives -1.
		return (type == 0x10 || type == 0x11) && length > 0 && length % unit == 0 ? length : -1;
	}

	/**
	 * Unpacks the LZ block (type 0x10, or 0x11 with its longer runs) that starts at offset.
	 * Each flag byte tells, from its top bit down, whether the next eight items are a plain byte
	 * or a back reference to bytes already unpacked.
	 */
	public static byte[] decompress(int offset, ByteBuffer buffer) {
		int type = buffer.get(offset) & 0xFF;
		// The output size comes from the header, and the loops stop there even if flag bits or
		// input remain.
		byte[] out = new byte[(buffer.get(offset + 1) & 0xFF) | (buffer.get(offset + 2) & 0xFF) << 8 | (buffer.get(offset + 3) & 0xFF) << 16];
		int in = offset + 4, pos = 0;
		while (pos < out.length) {
			int flags = buffer.get(in++) & 0xFF;
			// Checking pos on each bit lets the last flag byte carry unused bits.
			for (int bit = 7; bit >= 0 && pos < out.length; bit--) {
				if ((flags >> bit & 1) == 0) {
					out[pos++] = buffer.get(in++);
					continue;
				}
				int b0 = buffer.get(in++) & 0xFF, length, distance;
				// For 0x11, a high nibble of 0 selects the three-byte form with lengths 0x11 to
				// 0x110; b0 0x00 and b1 0x10 give 18.
				if (type == 0x11 && b0 >> 4 == 0) {
					int b1 = buffer.get(in++) & 0xFF, b2 = buffer.get(in++) & 0xFF;
					length = ((b0 & 0xF) << 4 | b1 >> 4) + 0x11;
					distance = ((b1 & 0xF) << 8 | b2) + 1;
				} else if (type == 0x11 && b0 >> 4 == 1) {
					int b1 = buffer.get(in++) & 0xFF, b2 = buffer.get(in++) & 0xFF, b3 = buffer.get(in++) & 0xFF;
					length = ((b0 & 0xF) << 12 | b1 << 4 | b2 >> 4) + 0x111;
					distance = ((b2 & 0xF) << 8 | b3) + 1;
				} else {
					int b1 = buffer.get(in++) & 0xFF;
					// Short form: 0x10 adds 3 to the nibble and 0x11 adds 1, so nibble 2 gives 5
					// or 3; for 0x11 only nibbles 2 to 15 reach here.
					length = (b0 >> 4) + (type == 0x11 ? 1 : 3);
					// Distance counts back from the write position, 1 to 4096; b0 0x30 and b1 0x05
					// give 6.
					distance = ((b0 & 0xF) << 8 | b1) + 1;
				}
				// Copying byte by byte lets a run overlap its own output: distance 1 repeats the
				// last byte length times.
				for (int i = 0; i < length && pos < out.length; i++, pos++)
					out[pos] = out[pos - distance];
			}
		}
		return out;
	}

	/**
	 * The opposite walk direction: 0 down and 1 up swap, as do 2 left and 3 right.
	 */
	public static byte mirror(byte direction) {
		// Flipping the low bit pairs 0 with 1 and 2 with 3; larger values pair the same way, such
		// as 4 with 5.
		return (byte) (direction ^ 1);
	}

	/**
	 * An address as the servers read it (ReadyState.readAddress): its byte count, then its bytes;
	 * no address gives a count of 0.
	 */
	public static byte[] addressBytes(java.net.InetAddress address) {
		// InetAddress.getAddress gives 4 bytes for IPv4 and 16 for IPv6, so the count byte is 0, 4
		// or 16.
		byte[] bytes = address == null ? new byte[0] : address.getAddress();
		byte[] framed = new byte[bytes.length + 1];
		framed[0] = (byte) bytes.length;
		System.arraycopy(bytes, 0, framed, 1, bytes.length);
		return framed;
	}

	/** A span of seconds as hours, minutes and seconds, such as "1:02:05" for 3725. */
	public static String formatTime(int seconds) {
		// Hours are not wrapped at 24, so 90000 seconds gives 25:00:00.
		return String.format(java.util.Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The value as a percentage of max: 30 of 120 gives 25. */
	public static double computePercent(int value, int max) {
		// The division is in double, so max 0 gives infinity, or NaN when value is also 0, instead
		// of throwing.
		return value * 100.0D / max;
	}

	/** A fixed-point value with that many decimals: 12345 with 2 gives "123.45". */
	public static String format(int value, int decimals) {
		// The scale places the decimal point: 5 with 2 gives 0.05, and a negative value keeps its
		// sign.
		return java.math.BigDecimal.valueOf(value, decimals).toPlainString();
	}

	/**
	 * The direction from one tile towards another, as MapAction counts it: 0 down (+y), 1 up,
	 * 2 left (-x), 3 right; the longer axis wins and a tie goes to the vertical one.
	 */
	public static byte computeDirection(short fromX, short fromY, short toX, short toY) {
		int dx = toX - fromX, dy = toY - fromY;
		// A tie such as dx 3, dy -3 goes vertical and gives 1 (up); the same tile also gives 1.
		if (Math.abs(dx) > Math.abs(dy)) {
			return (byte) (dx < 0 ? 2 : 3);
		}
		return (byte) (dy > 0 ? 0 : 1);
	}

	/** The number with zeros in front up to the width: 7 with 2 gives "07". */
	public static String pad(int value, int width) {
		StringBuilder text = new StringBuilder(Integer.toString(value));
		// A value already as wide as width, or wider, comes back unchanged.
		while (text.length() < width) {
			text.insert(0, '0');
		}
		return text.toString();
	}

	/** The mean of the values; 0 for none. */
	public static double average(int[] values) {
		// average gives an empty OptionalDouble for a zero-length array, hence the 0.
		return java.util.stream.IntStream.of(values).average().orElse(0);
	}
}
