/*
 * Adds a unit suffix to ValueAdjusterState: formatValue appends it, and both input checks remove
 * every occurrence of it before the superclass reads the text, so "3x" and "3" are read alike.
 */
package app.ui;

/** An adjuster of a scale, shown as a multiplier, 3 as "3x", or with another unit after it. */
public class ScaleSlider extends ValueAdjusterState {
    /** What follows the number. */
    public final String unit;

    public ScaleSlider(Levelled range) {
        this(range, "x");
    }

    public ScaleSlider(Levelled range, String unit) {
        super(range);
        this.unit = unit;
        // Called only once unit is assigned, so any formatValue call it makes already sees the
        // suffix.
        this.updateDisplay();
    }

    @Override
    public String formatValue() {
        return this.value + this.unit;
    }

    @Override
    public String checkInput(String text) {
        return super.checkInput(text.replace(this.unit, ""));
    }

    @Override
    public boolean tryParseInput(String text) {
        return super.tryParseInput(text.replace(this.unit, ""));
    }
}
