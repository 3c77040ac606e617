/*
 * Tests class assignability by walking the source's superclass chain and, when the target is an
 * interface, recursing into each declared interface.
 */
package app.ui;

public abstract class ClassUtils {
    public static boolean isAssignable(Class<?> source, Class<?> target) {
        if (source == target) {
            return true;
        } else if (source == null) {
            return false;
        } else {
            while (source != null) {
                if (source == target) {
                    return true;
                }

                // A class target can only appear in the superclass chain.
                if (target.isInterface()) {
                    Class<?>[] interfaces = source.getInterfaces();

                    for (Class<?> anInterface : interfaces) {
                        if (isAssignable(anInterface, target)) {
                            return true;
                        }
                    }
                }

                source = source.getSuperclass();
            }

            return false;
        }
    }
}
