package app.ui;

import java.lang.reflect.Field;

/**
 * Supplies a value for a reflected field.
 */
public interface FieldResolver {
   /**
    * Implementations return the value to assign to the given reflected field.
    */
   Object resolveField(String name, Field field, String sibling, String prefix);
}
