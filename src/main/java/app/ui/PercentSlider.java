package app.ui;

/** An adjuster of a setting shown as a percentage, 75 as "75%". */
public final class PercentSlider extends ValueAdjusterState {
    public PercentSlider(Levelled range) {
        super(range);
    }

    @Override
    public String formatValue() {
        return this.value + "%";
    }

    @Override
    public String checkInput(String text) {
        return super.checkInput(text.replace("%", ""));
    }

    @Override
    public boolean tryParseInput(String text) {
        return super.tryParseInput(text.replace("%", ""));
    }
}
