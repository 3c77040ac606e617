package app.ui;

/**
 * Mutable text buffer that exposes a StringBuilder as a CharSequence.
 */
public final class TextBuffer implements CharSequence {

	/**
	 * Public so callers can edit it directly, but such edits skip the range checks in
	 * replaceRange.
	 */
	public final StringBuilder text = new StringBuilder();
	/** The same text, under the names its callers give it. */
	public final StringBuilder content = text, buffer = text;

	public TextBuffer() {
	}

	/** An empty buffer with room for capacity characters. */
	public TextBuffer(int capacity) {
		text.ensureCapacity(capacity);
	}

	public final TextBuffer appendText(String str) {
		text.append(str);
		return this;
	}

	public final TextBuffer appendChar(char c) {
		text.append(c);
		return this;
	}

	@Override
	public final int length() {
		return text.length();
	}

	@Override
	public final char charAt(int index) {
		return text.charAt(index);
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return text.subSequence(start, end);
	}

	@Override
	public final String toString() {
		return text.toString();
	}

	/**
	 * Replaces [start, start + length) with {@code insert} and returns the
	 * length of {@code insert}. Throws StringIndexOutOfBoundsException when
	 * the range lies outside the buffer.
	 */
	public final int replaceRange(int start, int length, String insert) {
		int currentLength = text.length();

		if (start < 0 || start > currentLength) {
			throw new StringIndexOutOfBoundsException(start);
		}
		// Checked as a difference so start + length cannot overflow. StringBuilder.replace would
		// clamp an end past the buffer instead of throwing.
		if (length < 0 || length > currentLength - start) {
			throw new StringIndexOutOfBoundsException();
		}

		int insertLength = insert.length();

		if (length > 0 || insertLength > 0) {
			text.replace(start, start + length, insert);
		}

		return insertLength;
	}
}
