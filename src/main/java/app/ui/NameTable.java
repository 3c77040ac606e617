/*
 * Fills a table of 400 names in which each name is its own index in decimal, so names[42] is "42".
 */
package app.ui;

/**
 * Stand-in: the names of the first 400 pack entries are not in the first commit, so each of them
 * is named by its decimal index, as the entries from 400 on are.
 */
public final class NameTable {

	public static final String[] names = new String[400];

	static {
		for (int i = 0; i < names.length; i++) names[i] = Integer.toString(i);
	}
}
