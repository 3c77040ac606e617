/*
 * Every element but key has a default, so a use site must give only key; propertyTransformer falls
 * back to FieldResolver.
 */
package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so bindings can be read by reflection. min and max default to empty strings.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigEntry {
    String key();

    Class propertyTransformer() default FieldResolver.class;

    String defaultValue() default "DO_NOT_OVERWRITE_INITIALIZATION_VALUE";

    String min() default "";

    String max() default "";
}
