package app.ui;

/**
 * Holder for a byte array with an offset and a length.
 */
public final class ByteBlock {
	
	public int offset;
	public int length;
	public byte[] data;
	
	/**
	 * Offset and length are not checked, and the array reference is stored as given.
	 */
	public ByteBlock(final byte[] data, final int offset, final int length) {
		this.offset = offset;
		this.length = length;
		this.data = data;
	}
}
