/*
 * Resolves the model cache path on each call and reports the file's size in bytes.
 */
package app.ui;

import java.io.File;

/**
 * Where the model caches read their file: "models.cache" in the settings folder, unless the
 * system property app.model.cache names another. A missing file has size 0, which the caches
 * refuse.
 */
public final class ModelCacheFile {
   public static String getCachePath() {
      // The property is read on every call, so a property set later takes effect on the next call.
      return System.getProperty("app.model.cache", new File(AppPaths.configDir, "models.cache").getPath());
   }

   public static long getCacheSize() {
      // File.length gives 0 for a missing file rather than throwing.
      return new File(getCachePath()).length();
   }

   public static long getFileCacheSize() {
      // Returns the same value as getCacheSize.
      return getCacheSize();
   }
}
