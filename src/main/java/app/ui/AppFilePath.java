/*
 * FileHandle subclass whose child, sibling and parent all return AppFilePath again. When the real
 * File is requested, External and Local paths are resolved against roots held by ThemeSource.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;

public final class AppFilePath extends FileHandle {
    public AppFilePath(String path, FileType type) {super(path, type);}

    public AppFilePath(File file, FileType type) {super(file, type);}

    @Override
    public final FileHandle child(String name) {
        // An empty path stands for the root, so the child's path is just the name rather than a
        // name nested under an empty directory.
        if (file.getPath().length() == 0) {
            return new AppFilePath(new File(name), type);
        }
        return new AppFilePath(new File(file, name), type);
    }

    @Override
    public final FileHandle sibling(String name) {
        if (this.file.getPath().length() != 0) {
            return new AppFilePath(new File(file.getParent(), name), type);
        } else {
            throw new GameRuntimeException("Cannot get the sibling of the root.");
        }
    }

    @Override
    public final FileHandle parent() {
        File parentFile;
        // With no parent directory, Absolute handles fall back to "/" and every other type to the
        // empty relative root.
        if ((parentFile = this.file.getParentFile()) == null) {
            if (type == FileType.Absolute) {
                parentFile = new File("/");
            } else {
                parentFile = new File("");
            }
        }

        return new AppFilePath(parentFile, type);
    }

    @Override
    public final File file() {
        FileType location;
        // External and Local handles keep a relative path that is joined onto
        // ThemeSource.externalRoot or localRoot only here; any other type returns the stored file
        // as is.
        return (
                (location = this.type) == FileType.External
                        ? new File(ThemeSource.externalRoot, this.file.getPath())
                        : (
                          location == FileType.Local
                                  ? new File(ThemeSource.localRoot, this.file.getPath())
                                  : this.file
                        )
        );
    }
}
