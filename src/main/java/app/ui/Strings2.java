package app.ui;

public abstract class Strings2 {

	public static String joinWithIndex(String prefix, int index) {
		// Example: ("STRING_", 5073) gives "STRING_5073", the fallback for missing text.
		return prefix + index;
	}

	/** The text of id with each placeholder filled by the argument of its index. */
	public static String formatText(int id, Object[] args) {
		return Strings4.fill(Strings4.get(id), args);
	}
}
