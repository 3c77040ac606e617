/*
 * Text input for integers whose listener re-checks the typed text on each change and rewrites it
 * when it can't be parsed or leaves the bounds.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class IntField extends TextInput {
    public final int value;
    public IntField(final int initialValue) {
        setTheme("editfield");
        resetText(initialValue);
        // Fixed at construction; later edits change only the text, never this field.
        value = MathUtils.clamp(initialValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
        addListener((given) -> {
            clampValue(Integer.MIN_VALUE, Integer.MAX_VALUE, given);
        });
    }
    public IntField() {
        this(0);
    }

    // Parses the typed text and rewrites it with the nearest bound when it is out of range.
    private void clampValue(int min, int max, int given) {
        int value = this.value;
        try {
            // An empty box or a lone minus counts as 0, so a negative number can still be typed.
            if (this.text.toString().isEmpty() || "-".equals(this.text.toString())) {
                value = 0;
            } else {
                value = Integer.parseInt(this.text.toString());
            }
        } catch (NumberFormatException e) {
            // Unparsable text is replaced with the stored value. The local keeps that value, so
            // the in-range branch then returns.
            setText(this.value + "", false);
        }
        if (value < min) {
            value = min;
            setText(Integer.toString(min), false);
        } else if (value > max) {
            value = max;
            setText(Integer.toString(max), false);
        } else {
            // An in-range value leaves the text exactly as typed.
            return;
        }
        setText(Integer.toString(value), false);
    }

    public final void resetText(int value) {
        setText(Integer.toString(value), false);
    }
}
