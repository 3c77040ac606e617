/*
 * Exposes the platform's file separator character as a constant.
 */
package app.ui;

import java.io.File;

public abstract class FileConstants {
    public static final char fileSeparator = File.separatorChar;

    static {
        Character.toString('.');
    }
}
