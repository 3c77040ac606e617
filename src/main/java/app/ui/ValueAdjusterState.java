/*
 * Every source of change (buttons, keys, typed text and scroll indices) goes into adjust. adjust
 * clamps the value, stores it, calls onValueChanged only on a real change, and redraws. With a
 * Levelled model, the bounds are read from it again on each adjust, and the model's listener calls
 * refresh to pull the model's value in without firing the handler. Without a model, the bounds are
 * minValue and maxValue as set, starting at 0 and Integer.MAX_VALUE.
 */
package app.ui;

import java.util.HashMap;

/**
 * A spinner over an int model: the buttons, the arrow keys and the mouse wheel step the value by
 * step, and typed text is read as a number. A value can carry a label that is shown instead of
 * the number. Every change goes to the model and then to the change handler.
 */
public class ValueAdjusterState extends EditableSpinner {
    /**
     * Null for a standalone adjuster; the value then lives only in this object.
     */
    public Levelled range;
    public int value;
    /** The value last set; it is the new value while onValueChanged runs. */
    public int current;
    public int minValue;
    /**
     * Overwritten from the model on each adjust when there is one, so setMaximum only matters
     * without a model.
     */
    public int maxValue = Integer.MAX_VALUE;
    public int step = 1;
    /**
     * Created by the first addTick, so null means no value has a label.
     */
    public HashMap<Integer, String> labels;
    public Runnable changeHandler;

    public ValueAdjusterState() {
        this(null);
    }

    public ValueAdjusterState(final Levelled range) {
        this.range = range;
        if (range != null) {
            this.minValue = range.getMinValue();
            this.maxValue = range.getMaxValue();
            // Takes the model's value directly, without onValueChanged, so nothing is notified at
            // construction.
            this.value = this.current = range.getValue();
            // The adjuster shows the model's value again each time the model changes.
            range.enqueue(this::refresh);
        }
        // The buttons step through moveLeft and moveRight, which go through adjust like every
        // other change.
        this.decButton.setAction(this::moveLeft);
        this.incButton.setAction(this::moveRight);
        // Draws the starting value, which is 0 for an adjuster without a model.
        this.updateDisplay();
    }

    public void setStep(final int step) {
        this.step = step;
    }

    /** Shows label instead of the number while the value is value. */
    public void addTick(final int value, final String label) {
        if (this.labels == null) {
            this.labels = new HashMap<>();
        }
        // A second label for the same value replaces the first one.
        this.labels.put(value, label);
        this.updateDisplay();
    }

    /** The largest value, for an adjuster without a model. */
    public void setMaximum(final int maxValue) {
        this.maxValue = maxValue;
    }

    public void setChangeHandler(final Runnable changeHandler) {
        this.changeHandler = changeHandler;
    }

    /** Sets the value, kept within the model's bounds, and tells the model and the handler. */
    public void setValue(final int value) {
        this.adjust(value);
    }

    /** Moves to the value, kept within the model's bounds. */
    public void adjust(final int target) {
        // Read again on every call because the model's bounds may have moved since construction.
        if (this.range != null) {
            this.minValue = this.range.getMinValue();
            this.maxValue = this.range.getMaxValue();
        }
        // For example, min 0, max 10 and target 15 give min(10, 15) = 10, then max(0, 10) = 10; if
        // minValue exceeds maxValue, the result is minValue.
        final int clamped = Math.max(this.minValue, Math.min(this.maxValue, target));
        // Stepping past a bound gives the same clamped value, so the model and the handler hear
        // nothing; the display is redrawn either way.
        if (clamped != this.value) {
            this.value = clamped;
            this.onValueChanged(clamped);
        }
        this.updateDisplay();
    }

    public void onValueChanged(final int newValue) {
        // Stored before the model and the handler are told, so both read the new value from
        // current.
        this.current = newValue;
        if (this.range != null) {
            this.range.setValue(newValue);
        }
        if (this.changeHandler != null) {
            this.changeHandler.run();
        }
    }

    /** The value's label, or the number. */
    public String formatValue() {
        final String label;
        // Looked up by the clamped value: after addTick(0, "Off"), a value of 0 shows Off and a
        // value of 1 shows 1.
        if (this.labels != null && (label = this.labels.get(this.value)) != null) {
            return label;
        }
        return Integer.toString(this.value);
    }

    public String getDisplayText() {
        return this.formatValue();
    }

    public String getText() {
        return this.getDisplayText();
    }

    /** Sets the value from typed text; false when it is not a number. */
    public boolean tryParseInput(final String text) {
        try {
            // trim lets surrounding spaces through; no range check is needed here because setValue
            // clamps, so 500 with a max of 100 becomes 100.
            this.setValue(Integer.parseInt(text.trim()));
            return true;
        } catch (final NumberFormatException e) {
            return false;
        }
    }

    /** Null when the text is a number, otherwise the error to show. */
    public String checkInput(final String text) {
        try {
            // Only checks that the text parses as an int; the range is left to the clamp in
            // setValue.
            Integer.parseInt(text.trim());
            return null;
        } catch (final NumberFormatException e) {
            return "Error";
        }
    }

    @Override
    public String getValueText() {
        return this.getText();
    }

    @Override
    public String getEditText() {
        // The edit field starts from the raw number, never the label, so the text parses back on
        // commit.
        return Integer.toString(this.value);
    }

    @Override
    public boolean commitText(final String text) {
        return this.tryParseInput(text);
    }

    @Override
    public String formatValue(final String value) {
        return value;
    }

    @Override
    public void revertEdit() {
        this.updateDisplay();
    }

    @Override
    public boolean isAcceptedChar(final char c) {
        // Digits are always accepted; a minus sign is accepted only when the lower bound is
        // negative.
        return Character.isDigit(c) || (c == '-' && this.minValue < 0);
    }

    @Override
    public void resetState() {
        // Without a model this goes back to minValue, which is 0 for a default adjuster.
        this.setValue(this.range != null ? this.range.getValue() : this.minValue);
    }

    @Override
    public void scrollToIndex(final int index) {
        // Counts steps from minValue: min 10, step 5 and index 3 give 25 before clamping.
        this.setValue(this.minValue + index * this.step);
    }

    @Override
    public void onDismissMenu() {
        this.deactivateEdit();
    }

    @Override
    public void moveLeft() {
        // Past a bound the result is clamped: value 2, step 5 and min 0 give 0.
        this.adjust(this.value - this.step);
    }

    @Override
    public void moveRight() {
        this.adjust(this.value + this.step);
    }

    @Override
    public void refresh() {
        // Copies the model's value without onValueChanged, so a change that came from the model is
        // not sent back to it or to the handler.
        if (this.range != null && this.range.getValue() != this.value) {
            this.value = this.current = this.range.getValue();
        }
        this.updateDisplay();
    }
}
