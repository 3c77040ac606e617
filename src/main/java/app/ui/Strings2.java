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

	/** The game's own text table, the one {@link Strings4} reads. */
	public static final Strings4.Table defaultTable = Strings4.table;

	/** The text of id in table, or "STRING_" and the id when the table has none. */
	public static String getString(int id, Strings4.Table table) {
		Object text = table.lookup(id);
		return text == null ? joinWithIndex("STRING_", id) : text.toString();
	}
}
