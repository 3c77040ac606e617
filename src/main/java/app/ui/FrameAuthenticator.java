/*
 * Abstract contract over the byte range offset to offset + length of data; subclasses supply
 * write, available and verify.
 */
package app.ui;

/**
 * Byte sink. Writes take length bytes from data starting at offset.
 */
public abstract class FrameAuthenticator {

	public abstract void write(byte[] data, int offset, int length);

	public abstract int available();

	public abstract boolean verify(byte[] data, int offset, int length);
}
