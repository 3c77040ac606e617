package app.ui;

/** An adjuster of a scale, shown as a multiplier, 3 as "3x". */
public final class ScaleSlider extends ValueAdjusterState {
    public ScaleSlider(Levelled range) {
        super(range);
    }

    @Override
    public String formatValue() {
        return this.value + "x";
    }

    @Override
    public String checkInput(String text) {
        return super.checkInput(text.replace("x", ""));
    }

    @Override
    public boolean tryParseInput(String text) {
        return super.tryParseInput(text.replace("x", ""));
    }
}
