package app.ui;

public abstract class StringUtil {
    /**
     * A null argument appears as "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }
}
