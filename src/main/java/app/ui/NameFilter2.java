/*
 * Accepts files whose name exactly matches one of the stored names, compared with or without case
 * according to the case rule. The constructor stores a single name and uses the default rule.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class NameFilter2 extends FileFilterBase implements Serializable {

	private static final long serialVersionUID = 176844364689077340L;

	public final String[] names;

	public final CaseRule caseMode;

	public NameFilter2(final String name) {
		this.names = new String[] { name };
		this.caseMode = CaseRule.defaultRule;
	}

	@Override
	public boolean accept(final File file) {
		final String name = file.getName();
		for (final String acceptName : names) {
			// A null on either side throws rather than counting as a mismatch.
			if (name == null || acceptName == null) {
				throw new NullPointerException("The strings must not be null");
			}
			if (caseMode.caseSensitive ? name.equals(acceptName) : name.equalsIgnoreCase(acceptName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean accept(final File file, final String filename) {
		for (final String acceptName : names) {
			if (filename == null || acceptName == null) {
				throw new NullPointerException("The strings must not be null");
			}
			if (caseMode.caseSensitive ? filename.equals(acceptName) : filename.equalsIgnoreCase(acceptName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		result.append(NameFilter2.class.getSimpleName());
		result.append("(");
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					result.append(",");
				}
				result.append(names[i]);
			}
		}
		result.append(")");
		return result.toString();
	}
}
