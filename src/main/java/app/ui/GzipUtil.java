/*
 * Decompresses a whole gzip byte array into a new array. It reads the stream in 4096-byte chunks
 * until read returns -1.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public abstract class GzipUtil {
	public static byte[] gunzip(byte[] tx) {
		int length = tx.length;
		// The output buffer starts at the compressed size and grows as more data is decompressed.
		ByteArrayOutputStream rx = new ByteArrayOutputStream(length);

		try (ByteArrayInputStream input = new ByteArrayInputStream(tx, 0, length);
			 GZIPInputStream gzip = new GZIPInputStream(input)) {
			int i = SafeInit.count;
			byte[] buf = new byte[4096];

			while(true) {
				int len = gzip.read(buf);
				if (-1 == len) {
					return rx.toByteArray();
				}

				rx.write(buf, 0, len);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
