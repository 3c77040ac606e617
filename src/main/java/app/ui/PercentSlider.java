/*
 * A scale slider whose values carry a percent sign as their suffix.
 */
package app.ui;

/** An adjuster of a setting shown as a percentage, 75 as "75%". */
public final class PercentSlider extends ScaleSlider {
    public PercentSlider(Levelled range) {
        super(range, "%");
    }
}
