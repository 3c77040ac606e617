/*
 * On class load, prints one line through a PrintWriter over a ReturnWriter, then dereferences the
 * writer's buffer before the writer closes.
 */
package app.ui;

import java.io.File;
import java.io.PrintWriter;

public abstract class SafeInit {

	public static int count;

	static {
		char separator = File.separatorChar;
		ReturnWriter writer = new ReturnWriter();
		try (PrintWriter builderWriter = new PrintWriter(writer)) {
			builderWriter.println();
			// fails when the writer has no buffer
			writer.buffer.getClass();
		}
	}

}
