/*
 * Shifts the low num bits of value, highest first, into a 16-bit register that starts at all ones,
 * using polynomial 0x8005.
 */
package app.ui;

public final class Crc16 {
	public short buffer = -1;
	
	public final void updateCrc(int value, int num) {
		int mask = 1 << (num - 1);
		do {
			boolean flag = (buffer & 0x8000) == 0;
			boolean flag2 = (value & mask) == 0;
			buffer <<= 1;
			if (flag ^ flag2) {
				buffer ^= 0x8005;
			}
		} while ((mask >>>= 1) != 0);
	}
}
