/*
 * Resolves any field to a new File made from the path, ignoring the field, key and default value;
 * one shared instance is exposed.
 */
package app.ui;

import java.io.File;
import java.lang.reflect.Field;

public final class FileFieldResolver implements FieldResolver {
   public static final FileFieldResolver INSTANCE = new FileFieldResolver();

   @Override
   public final Object resolveField(String path, Field field, String key, String defaultValue) {
      return new File(path);
   }
}
