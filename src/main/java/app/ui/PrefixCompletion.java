/*
 * Completion element that narrows a list of candidate strings to those that start with a typed
 * prefix, optionally ignoring case.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrefixCompletion extends Element {

	public final String[] candidates;
	public final boolean ignoreCase;

	public PrefixCompletion(int from, boolean ignoreCase, String... entries) {
		super(from);
		// Clones the varargs array so the candidates do not share it with the caller.
		candidates = entries.clone();
		this.ignoreCase = ignoreCase;
	}

	public PrefixCompletion(boolean ignoreCase, ArrayList<String> entries) {
		super(0);
		candidates = entries.toArray(new String[0]);
		this.ignoreCase = ignoreCase;
	}

	@Override
	public final PrefixCompletion filterPrefix(String prefix) {
		// For example, with position 2 the prefix "ab" returns null and "abc" yields a new element
		// whose position is 3.
		if (position >= prefix.length()) return null;
		String[] next;
		// Ignoring case lowercases both the candidate and the prefix before the startsWith test.
		if (ignoreCase) next = Arrays.stream(candidates).filter(item -> item.toLowerCase().startsWith(prefix.toLowerCase())).toArray(size -> new String[size]);
		else next = Arrays.stream(candidates).filter(item -> item.startsWith(prefix)).toArray(size -> new String[size]);
		return new PrefixCompletion(prefix.length(), ignoreCase, next);
	}

}
