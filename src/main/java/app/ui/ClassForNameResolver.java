package app.ui;

import java.lang.reflect.Field;

/**
 * Field resolver that loads the class with the given name via {@link Class#forName}.<br>
 * It uses the class loader that loaded this class to find the requested class.
 */
public final class ClassForNameResolver implements FieldResolver {

    /** Singleton instance. */
    public static final ClassForNameResolver INSTANCE = new ClassForNameResolver();

    // --------------------------------------------------------------------------------

    @Override
    public final Object resolveField(final String name, @SuppressWarnings("unused") final Field field,
        @SuppressWarnings("unused") final String optional,
        @SuppressWarnings("unused") final String declaringClazz) {
        try {
            // Passing false loads the class without initializing it, so static initializers do not
            // run here. Only the name is used.
            return Class.forName(name, false, ClassForNameResolver.class.getClassLoader());
        }
        // Not found
        catch (final ClassNotFoundException e) {
            throw new GameRuntimeException(Strings.builder("Cannot find class with name '").append(name).append("'").toString());
        }
    }
}
