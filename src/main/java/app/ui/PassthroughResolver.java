/*
 * A field resolver that returns the incoming string unchanged and ignores the field, the
 * annotation and the name; PASSTHROUGH is a shared instance.
 */
package app.ui;

import java.lang.reflect.Field;

public final class PassthroughResolver implements FieldResolver {
   public static final PassthroughResolver PASSTHROUGH = new PassthroughResolver();

   public PassthroughResolver() {
   }

   @Override
   public final Object resolveField(String fromValue, Field field, String annotationValue, String fieldName) {
      return fromValue;
   }
}
