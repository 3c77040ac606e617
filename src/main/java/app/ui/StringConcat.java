/*
 * Appends both strings to the caller's builder and returns all of its text, including anything the
 * builder already held.
 */
package app.ui;

public abstract class StringConcat {
    public static String concat(StringBuilder builder, String value1, String value2) {
        return builder.append(value1).append(value2).toString();
    }
}
