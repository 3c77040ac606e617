package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Associates a string identifier with the annotated element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Identifier {
    /**
     * The string identifier.
     *
     * @return The identifier value
     */
    String value();
}
