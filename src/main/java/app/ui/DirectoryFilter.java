/*
 * Accepts only paths that are directories, via File.isDirectory, with one instance created at
 * class load and exposed under two static names that refer to it.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class DirectoryFilter extends FileFilterBase implements Serializable {
    private static final long serialVersionUID = -5148237843784525732L;
    public static final DirectoryFilter INSTANCE;
    public static final DirectoryFilter DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = INSTANCE = new DirectoryFilter();
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
