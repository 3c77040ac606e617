/*
 * Label that word-wraps its text to a width limit by inserting line breaks before handing it to
 * the base label. setText only stores the raw text and clears the wrapped flag; the next validate,
 * also run from layoutChildren, rebuilds the wrapped string and sets the flag, so later
 * validations skip the work until the text changes.
 */
package app.ui;

import java.util.ArrayList;

public final class WrappedLabel extends TextLabel {

	public WrappedLabel(final String text) {
		super(text);
		this.setStyle("label");
	}

	public WrappedLabel() {
		this.setStyle("label");
	}

	public boolean wrapped;
	public String text;
	public int maxWidth = -1;

	@Override
	public void layoutChildren() {
		this.validate();
	}

	@Override
	public void validate() {
		if (wrapped || text == null || this.textEngine == null) {
			super.validate();
			return;
		}

		int limit;
		if ((limit = this.getWidth()) < this.minWidth) {
			limit = this.minWidth;
		}

		// A set maxWidth replaces the width-based limit even when it is smaller than minWidth.
		if (this.maxWidth != -1) {
			limit = this.maxWidth;
		}

		final StringBuilder sb = new StringBuilder();
		final ArrayList<String> words = new ArrayList<>();
		for (int i = 0; i < text.length(); ++i) {
			if (Character.isWhitespace(text.charAt(i))) {
				if (sb.length() > 0) {
					words.add(sb.toString());
				}
				sb.setLength(0);
			} else {
				sb.append(text.charAt(i));
			}
		}

		if (sb.length() > 0) {
			words.add(sb.toString());
		}

		sb.setLength(0);

		final StringBuilder tempLine = new StringBuilder();
		while (!words.isEmpty()) {
			final String currWord = words.remove(0);
			// A word that would push the line past the limit ends the current line and starts the
			// next one.
			if (((TextRenderer) this.textEngine).computeTextWidth(tempLine.toString() + " " + currWord) > limit) {
				sb.append(tempLine.toString()).append("\n");
				tempLine.setLength(0);
				tempLine.append(currWord);
			} else {
				if (tempLine.length() > 0) {
					tempLine.append(" ");
				}
				tempLine.append(currWord);
			}
		}

		if (tempLine.length() > 0) {
			sb.append(tempLine.toString());
		}

		super.setText(sb.toString());
		wrapped = true;
		super.validate();
	}

	@Override
	public void setText(final String text) {
		this.text = text;
		wrapped = false;
		if (this.textEngine == null) {
			super.setText(text);
		}
	}

}
