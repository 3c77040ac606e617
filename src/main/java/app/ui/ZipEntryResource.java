/*
 * Backs a libGDX FileHandle with a single ZipFile entry. The constructor normalises the path and
 * looks the entry up once, read opens a stream on it, and exists and length answer from whether it
 * was found.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A file handle on one entry of a zip file, read-only; path and name come from the entry name.
 */
public final class ZipEntryResource extends FileHandle {
    public final ZipFile zipFile;
    public final ZipEntry entry;

    public ZipEntryResource(ZipFile zipFile, String path) {
        // Backslashes become forward slashes, since zip entry names use '/' and a Windows-style
        // path would not match.
        super(new File(path.replace('\\', '/')), FileType.Classpath);
        this.zipFile = zipFile;
        // getEntry returns null when no such name exists, and the handle is still made.
        this.entry = zipFile.getEntry(this.file.getPath().replace('\\', '/'));
    }

    @Override
    public InputStream read() {
        try {
            return this.zipFile.getInputStream(this.entry);
        } catch (IOException | NullPointerException e) {
            throw new GdxRuntimeException("File not found: " + this.file + " in " + this.zipFile.getName(), e);
        }
    }

    @Override
    public boolean exists() {
        return this.entry != null;
    }

    @Override
    public long length() {
        // A missing entry gives 0; a present one whose size isn't recorded gives -1 from getSize.
        return this.entry == null ? 0 : this.entry.getSize();
    }

}
