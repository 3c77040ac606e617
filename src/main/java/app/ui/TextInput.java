/*
 * Edits one shared TextBuffer and always types at its end. A key event goes first to an optional
 * AutoCompleteWindow. handleInput then turns backspace, paste, Enter and printable characters into
 * edits, and filterChar checks each added character against maxLength and the pattern; every
 * handled key is then passed to the filters. setText replaces the whole text, cutting it only to
 * maxLength, and tells the filters with key code 0 when asked. onRender draws the text in the
 * default font, or as stars when masked.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * A field of text the user types into. Typed text is limited to maxLength characters and, when a
 * pattern is set, to the characters it matches; every key is then passed to the filters.
 */
public class TextInput extends Widget {
    /** Set while the input has the keyboard focus. */
    public static final PathOptions focusFlag = PathOptions.of("keyboardFocus");

    /**
     * All four names refer to one TextBuffer, so an edit made through any of them is seen through
     * all.
     */
    public final TextBuffer text = new TextBuffer(), model = text, label = text;
    public final TextBuffer content = text;
    /**
     * Short.MAX_VALUE, 32767, until setMaxLength lowers it.
     */
    public int maxLength = Short.MAX_VALUE;
    public InputFilter[] filters;
    public java.util.regex.Pattern pattern;
    public boolean readOnly;
    public String error;

    public TextInput() {
        this.setTheme("editfield");
    }

    /** An input whose animation state falls back to the parent's. */
    public TextInput(final TimedStateTable parent) {
        this();
        // Replaces the state table after the themed constructor has run.
        this.stateTable = new TimedStateTable(parent);
    }

    @Override
    public String getTypeName() {
        return "editfield";
    }

    public final void setText(final String text) {
        this.setText(text, false);
    }

    /** Replaces the text, cut to maxLength; with notify the filters hear it as a change. */
    public final void setText(final String text, final boolean notify) {
        // Only the length is cut here; the pattern applies to typed characters alone. With
        // maxLength 5, abcdefg becomes abcde.
        String value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.text.replaceRange(0, this.text.length(), value);
        if (notify) {
            // Filters receive key code 0 for a change made in code rather than by a key.
            this.fire(0);
        }
    }

    public final void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
        // Shortening removes everything from maxLength to the end: a text of 8 with a limit of 5
        // loses 3 characters. Raising the limit keeps the text as it is.
        if (this.text.length() > maxLength) {
            this.text.replaceRange(maxLength, this.text.length() - maxLength, "");
        }
    }

    /** Limits typed characters to those the regular expression matches. */
    public final void setPattern(final String regex) {
        // An invalid expression throws PatternSyntaxException before the assignment, so the old
        // pattern stays.
        this.pattern = java.util.regex.Pattern.compile(regex);
    }

    /** Whether the pattern filters the typed characters. */
    public boolean filterInput = true;

    public final void setAllowedPattern(final String regex) {
        this.setPattern(regex);
    }

    public final void setReadOnly(final boolean readOnly) {
        this.readOnly = readOnly;
    }

    public final void setError(final String error) {
        this.error = error;
    }

    public final void reset() {
        this.setText("", true);
    }

    /** No theme sizes a field, so it takes the login panel's size of one (200 by 24) at least. */
    @Override
    public int getPreferredWidth() {
        return Math.max(super.getPreferredWidth(), 200);
    }

    @Override
    public int getPreferredHeight() {
        return Math.max(super.getPreferredHeight(), 24);
    }

    public final void focus() {
        this.requestFocus();
    }

    /** Adds one typed character when the pattern and the length allow it. */
    public void filterChar(final char c) {
        // Each character is matched alone as a one-character string, so the pattern has to accept
        // single characters. When filterInput is false only the length is checked. A character
        // past maxLength is dropped without notice.
        if (this.text.length() < this.maxLength
                && (this.pattern == null || !this.filterInput || this.pattern.matcher(String.valueOf(c)).matches())) {
            this.text.replaceRange(this.text.length(), 0, String.valueOf(c));
        }
    }

    /** Adds text as if each character were typed. */
    public void filterString(final String text) {
        // Characters are added one at a time. With maxLength 4, the text ab and the pattern [a-z],
        // inserting c!d gives abcd: the ! is skipped and d still fits.
        for (int i = 0; i < text.length(); i++) {
            this.filterChar(text.charAt(i));
        }
    }

    public final void insertText(final String text) {
        this.filterString(text);
    }

    /** Pastes the clipboard; an input without one pastes nothing. */
    public boolean onPaste() {
        // Always false here, so a paste adds nothing.
        return false;
    }

    public final void addListener(final InputFilter filter) {
        // filters starts as null, and fire checks for that before looping.
        this.filters = ArrayUtil.append(this.filters, filter, InputFilter.class);
    }

    public final void fire(final int keyCode) {
        InputFilter[] current = this.filters;
        if (current != null) {
            for (InputFilter filter : current) {
                filter.onInput(keyCode);
            }
        }
    }

    @Override
    public boolean handleInput(final KeyEvent event) {
        // When the suggestion window uses the key, the input makes no edit and tells no filter.
        if (this.autoComplete != null && event.isKeyEvent() && this.autoComplete.handleInput(event)) {
            return true;
        }
        if (event.type == 3) {
            // A press on the input gives it the keyboard.
            this.focus();
            return true;
        }
        // A read-only input, or an event that isn't a key down, is not used up, so other handlers
        // can still take it.
        if (this.readOnly || !event.isDown()) {
            return false;
        }
        if (event.keyCode == Keys.BACKSPACE) {
            if (this.text.length() > 0) {
                // Removes the last character, since the caret is always at the end.
                this.text.replaceRange(this.text.length() - 1, 1, "");
            }
        } else if (event.keyCode == Keys.V && (event.modifiers & 36) != 0) {
            this.onPaste();
        } else if (event.keyCode == Keys.ENTER && this.expanded) {
            this.filterChar('\n');
        } else if (event.character >= ' ') {
            this.filterChar(event.character);
        }
        // Runs for every key down that got this far, including keys that changed nothing or a
        // character that was refused.
        this.fire(event.keyCode);
        // Completions are looked up again only after a backspace or a printable character.
        if (this.autoComplete != null && (event.keyCode == Keys.BACKSPACE || event.character >= ' ')) {
            this.autoComplete.updateCompletions();
        }
        return true;
    }

    /** The object whose text the input edits, or null for text of its own. */
    public Object source;

    public final void setSource(final Object source) {
        this.source = source;
    }

    /** Starts an edit: the input takes typing again. */
    public final void beginEdit() {
        this.readOnly = false;
    }

    /** Gives the input the keyboard focus, so the caret shows in it. */
    public final void focusCaret() {
        this.focus();
    }

    /** Whether typing reaches the input through the system's text input, as an editable input's does. */
    public boolean needsSystemInput() {
        // A read-only input gives false.
        return !this.readOnly;
    }

    /** Whether the input takes several lines: Enter then starts a new line. */
    public boolean expanded;

    /** Whether the text shows as stars, as a password's does. */
    public boolean masked;

    /** Draws the text in the default font, or a star for each character when masked. */
    @Override
    public void onRender(final GuiContext gui) {
        // A masked text of five characters shows as five stars; the text is drawn 2 pixels in from
        // the widget's corner.
        final CharSequence shown = this.masked ? "*".repeat(this.text.length()) : this.text;
        TextRenderer.getDefault().drawText(this.stateTable, this.x + 2, this.y + 2, shown);
    }

    // Suggestions: an AutoCompleteWindow below the input lists the completions of the typed text.

    /** The shortest text that completions are looked up for; 0 turns them off. */
    public int minChars;
    public AutoCompleteWindow autoComplete;
    /** Where typing goes; this input always types at the end of its text. */
    public final Caret caret = new Caret();

    public final class Caret {
        public int position;

        public void toEnd() {
            this.position = TextInput.this.text.length();
        }
    }

    /** Turns suggestions on: completions are looked up from the first typed character. */
    public final void enableSuggestions() {
        // The window is made only once; later calls reuse it.
        if (this.autoComplete == null) {
            this.autoComplete = new AutoCompleteWindow(this);
            // The input keeps the keyboard and hands the window its keys first.
            this.autoComplete.setFocusable(false);
        }
        // Raised to 1 only when it is 0 or less, so an earlier minimum of 3 stays 3.
        if (this.minChars <= 0) {
            this.minChars = 1;
        }
    }

    /** The handler that finds the completions of the typed text. */
    public final void setSuggester(final ItemHandler suggester) {
        // Makes sure the window exists before the provider is assigned to it.
        this.enableSuggestions();
        this.autoComplete.completionProvider = suggester;
    }

    /** Takes a chosen completion as the text. */
    public final void applyText(final String text) {
        // Notifies the filters, then moves the caret to the end of the new text.
        this.setText(text, true);
        this.caret.toEnd();
    }

    /** Whether the text was filled in for the user (a saved search), not typed. */
    public boolean highlighted;

    public final void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Empties the input and drops its pattern and error, as a new input starts. */
    public final void applyDefaults() {
        // Only the pattern, the error and the text are reset; maxLength, the filters and readOnly
        // stay as they were.
        this.pattern = null;
        this.error = null;
        this.reset();
    }
}
