/*
 * Holds only static constants: four FrameCycle instances and byte tables, all created once when
 * the class loads and shared by every reader. The class is abstract and declares no methods, so it
 * serves as a namespace rather than a base type.
 */
package app.ui;

public abstract class LookupTables {
	public static final FrameCycle smallBox = new FrameCycle(4, 160);
	public static final FrameCycle largeBox = new FrameCycle(20, 150);
	public static final FrameCycle mediumBox = new FrameCycle(14, 160);
	public static final FrameCycle tinyBox = new FrameCycle(8, 160);

	/**
	 * Three rows of 14 entries each; every value fits in a signed byte, so the casts leave them
	 * unchanged.
	 */
	public static final byte[][] spriteFrames = new byte[][] {
			new byte[] {
					(byte) 0x2F, 0x30, 0x31, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32, 0x32,
			},
			new byte[] {
					(byte) 0x2B, 0x2C, 0x2D, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E, 0x2E,
			},
			new byte[] {
					(byte) 0x27, 0x28, 0x29, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A, 0x2A,
			},
	};

	/**
	 * Three rows of 8 entries.
	 */
	public static final byte[][] cornerFrames = new byte[][] {
			new byte[] {
					(byte) 0x24, 0x25, 0x26, 0x26, 0x26, 0x26, 0x26, 0x26,
			},
			new byte[] {
					(byte) 0x26, 0x24, 0x25, 0x26, 0x26, 0x26, 0x26, 0x26,
			},
			new byte[] {
					(byte) 0x26, 0x26, 0x24, 0x25, 0x26, 0x26, 0x26, 0x26,
			},
	};

	/**
	 * Nine rows of four entries.
	 */
	public static final byte[][] tileIndices = new byte[][] {
			new byte[] {
					0x00, 0x03, 0x00, 0x04,
			},
			new byte[] {
					0x01, 0x05, 0x01, 0x06,
			},
			new byte[] {
					0x02, 0x07, 0x02, 0x08,
			},
			new byte[] {
					(byte) 0x09, (byte) 0x0A, (byte) 0x09, (byte) 0x0B,
			},
			new byte[] {
					(byte) 0x0C, (byte) 0x0D, (byte) 0x0C, (byte) 0x0E,
			},
			new byte[] {
					(byte) 0x0F, (byte) 0x10, (byte) 0x0F, (byte) 0x11,
			},
			new byte[] {
					(byte) 0x12, (byte) 0x15, (byte) 0x12, (byte) 0x16,
			},
			new byte[] {
					(byte) 0x13, (byte) 0x17, (byte) 0x13, (byte) 0x18,
			},
			new byte[] {
					(byte) 0x14, (byte) 0x19, (byte) 0x14, (byte) 0x1A,
			},
	};

	/**
	 * Twenty entries, indexed from 0 to 19.
	 */
	public static final byte[] levelMap = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 2, 3, 4, 4, 4, 4,
			4, 0, 0, 0,
	};
}
