/*
 * Accepts files whose names end with any of the stored suffixes, compared with or without case
 * according to matchMode. Both accept overloads run the same suffix loop, one on the File's name
 * and one on the given name. toString lists the suffixes separated by commas.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class ExtensionFilter extends FileFilterBase implements Serializable {
	private static final long serialVersionUID = -3389157631240246157L;
	public final String[] suffixes;
	public final CaseRule matchMode;

	public ExtensionFilter(String[] suffixes) {
		this.matchMode = CaseRule.defaultRule;
		// The array is copied, so later changes to the caller's array do not alter this filter.
		this.suffixes = new String[suffixes.length];
		System.arraycopy(suffixes, 0, this.suffixes, 0, suffixes.length);
	}

	@Override
	public final boolean accept(File file) {
		String name = file.getName();
		String[] all = this.suffixes;
		int count = all.length;

		for(int i = 0; i < count; ++i) {
			String suffix = all[i];
			int length = suffix.length();
			// ignoreCase is the inverse of caseSensitive. A suffix longer than the name gives a
			// negative offset, and regionMatches then returns false, so "a.c" never matches
			// ".cpp".
			if(name.regionMatches(!this.matchMode.caseSensitive, name.length() - length, suffix, 0, length)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean accept(File directory, String name) {
		String[] all = this.suffixes;
		int count = all.length;

		for(int i = 0; i < count; ++i) {
			String suffix = all[i];
			int length = suffix.length();
			if(name.regionMatches(!this.matchMode.caseSensitive, name.length() - length, suffix, 0, length)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		StringBuilder result = builder;
		builder.append(ExtensionFilter.class.getSimpleName());
		builder.append("(");
		if(this.suffixes != null) {
			for(int i = 0; i < this.suffixes.length; ++i) {
				if(i > 0) {
					result.append(",");
				}

				result.append(this.suffixes[i]);
			}
		}

		result.append(")");
		return result.toString();
	}
}
