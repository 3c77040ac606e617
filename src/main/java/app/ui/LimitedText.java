/*
 * Displays the adjusted value's text only while it lies strictly inside the range, and shows fixed
 * string 1240 at either limit.
 */
package app.ui;

public final class LimitedText extends ValueAdjusterState {
    public LimitedText(Levelled var1) {
        super(var1);
    }

    @Override
    public final String getText() {
        int current = this.value;
        // Bounds are refreshed from `range` when one is set; otherwise the stored `minValue` and
        // `maxValue` are used.
        if (this.range != null) {
            minValue = this.range.getMinValue();
        }
        if (current > minValue) {
            int currentValue = this.value;
            if (this.range != null) {
                maxValue = this.range.getMaxValue();
            }
            if (currentValue < maxValue) {
                return super.getText();
            }
        }
        return Strings4.get(1240);
    }
}
