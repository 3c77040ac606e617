/*
 * Resolves a path to a FileHandle for that entry inside the zip file given at construction.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.util.zip.ZipFile;

public final class ZipResourceResolver implements PathResolver {
    public final ZipFile zipFile;

    public ZipResourceResolver(final ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public final FileHandle resolve(final String s) {
        return new ZipEntryResource(this.zipFile, s);
    }
}
