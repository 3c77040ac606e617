/*
 * Wraps another file filter and accepts exactly what it rejects, in both accept overloads.
 * toString nests the wrapped filter's text, for example InvertedFilter(ExtensionFilter(.txt)).
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class InvertedFilter extends FileFilterBase implements Serializable {
	private static final long serialVersionUID = 6131563330944994230L;
	public final CombinedFileFilter delegate;

	public InvertedFilter(FileFilterBase filter) {
		// A null filter is refused at construction, so the accept methods run without a null
		// check.
		if(filter != null) {
			this.delegate = filter;
		} else {
			throw new IllegalArgumentException("The filter must not be null");
		}
	}

	@Override
	public final boolean accept(File file) {
		return !this.delegate.accept(file);
	}

	@Override
	public final boolean accept(File directory, String name) {
		return !this.delegate.accept(directory, name);
	}

	@Override
	public final String toString() {
		return InvertedFilter.class.getSimpleName() + "(" + this.delegate.toString() + ")";
	}
}
