/*
 * Resolves every path as an Internal AppFilePath; the two roots are fixed strings that end in a
 * separator.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;

/**
 * The client's file service. It hands out AppFilePath handles for paths inside the client's files;
 * External paths resolve under externalRoot (the user's home) and Local ones under localRoot (the
 * working directory).
 */
public final class ThemeSource implements Tag2 {
   public static final String externalRoot = System.getProperty("user.home") + File.separator;
   /**
    * new File("") resolves against the working directory, and this is computed once, when the
    * class loads.
    */
   public static final String localRoot = new File("").getAbsolutePath() + File.separator;

   public FileHandle resolve(String path) {
      return new AppFilePath(path, FileType.Internal);
   }

   /**
    * Behaves the same as resolve.
    */
   public FileHandle openResource(String path) {
      return this.resolve(path);
   }
}
