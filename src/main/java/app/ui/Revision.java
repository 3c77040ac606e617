/*
 * Holds a revision number that a static initializer raises to the integer read from revision.txt,
 * when that file exists and holds a larger value.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import org.slf4j.Logger;

public abstract class Revision {
	public static int revisionNumber = 26211;
	public static boolean revisionUpdated = false;
	
	static {
		try {
			File file = new File("revision.txt");
			if (file.exists()) {
				//read only so that Matcher2 is initialized first
				Logger log = Matcher2.MR;
				FileInputStream in = new FileInputStream(file);
				String buf = null;
				{
					final int bufferSize = 0x400;
					final char[] buffer = new char[bufferSize];
					final StringBuilder out = new StringBuilder();
					// The file is read in 1024-char chunks with the platform default charset until
					// end of stream.
					Reader in2 = new InputStreamReader(in, Charset.defaultCharset());
					for (;;) {
						int rsz = in2.read(buffer, 0, buffer.length);
						if (rsz < 0) break;
						out.append(buffer, 0, rsz);
					}
					buf = out.toString();
				}
				
				// Whitespace is trimmed. Text that is not a number throws, and the empty catch
				// keeps the default.
				int rev = Integer.parseInt(buf.trim());
				// Only a larger value is taken, so a file holding 26000 leaves 26211 and
				// revisionUpdated false.
				if (rev > revisionNumber) {
					revisionNumber = rev;
					revisionUpdated = true;
				}
			}
		} catch (Exception ignored) {
		}
	}
}
