/*
 * Base for filters that judge a File; the directory-and-name form joins the two and delegates to
 * accept(File).
 */
package app.ui;

import java.io.File;

public abstract class FileFilterBase implements CombinedFileFilter {
    @Override
    public abstract boolean accept(File file);

    @Override
    public boolean accept(File dir, String name) {
        return this.accept(new File(dir, name));
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
