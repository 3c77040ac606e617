/*
 * Joins FileFilter and FilenameFilter, so one object implements both accept methods and serves as
 * either.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * A filter that answers both for a file and for a name in a directory.
 */
public interface CombinedFileFilter extends FileFilter, FilenameFilter {
   @Override
   boolean accept(File file);

   @Override
   boolean accept(File dir, String name);
}
