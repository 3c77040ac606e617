/*
 * Buffers written data in memory while a CRC32 tracks the same bytes, then emits it as a frame: a
 * length, the bytes, then the checksum.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class ChecksumWriter extends DataOutputStream {
	public final ByteArrayOutputStream buffer;
	public final CRC32 crc;

	public ChecksumWriter(int initialSize) {
		this(new ByteArrayOutputStream(initialSize), new CRC32());
	}

	public ChecksumWriter(ByteArrayOutputStream baos, CRC32 crc32) {
		// Every byte passes through the CheckedOutputStream, so crc covers exactly what buffer
		// holds.
		super(new CheckedOutputStream(baos, crc32));
		buffer = baos;
		crc = crc32;
	}

	public final void writeChecksummedTo(DataOutputStream data) {
		try {
			this.flush();
			// The length field is the buffered size minus four, so 20 buffered bytes are announced
			// as 16.
			data.writeInt(buffer.size() - 4);
			buffer.writeTo(data);
			data.writeInt((int)crc.getValue());
			// Resetting both lets the same writer build the next frame from scratch.
			buffer.reset();
			crc.reset();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	//rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
