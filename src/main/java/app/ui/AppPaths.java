/*
 * Holds the config directory and creates it, with any missing parents, once when the class is
 * first loaded.
 */
package app.ui;

import java.io.File;

/**
 * Where the client keeps its files: the settings go to configDir, "config" under the working
 * directory unless the system property app.config.dir names another.
 */
public final class AppPaths {
   public static File configDir = new File(System.getProperty("app.config.dir", "config"));

   static {
      // This runs only once, so assigning configDir later does not create the new directory.
      configDir.mkdirs();
   }
}
