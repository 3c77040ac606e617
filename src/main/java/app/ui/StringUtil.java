package app.ui;

public abstract class StringUtil {
    /**
     * A null argument appears as "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Whether a typed chat line calls the command: its first word is the command's label, ignoring
     * case, so "/spectate ash" calls "/spectate" and a word inside a sentence calls nothing.
     */
    public static boolean matches(String text, String label) {
        return text.split(" ")[0].equalsIgnoreCase(label);
    }
}
