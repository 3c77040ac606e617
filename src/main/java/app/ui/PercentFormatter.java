package app.ui;

public final class PercentFormatter
        extends ListView {

    /**
     * Creates a percent formatter that displays values as percentages.
     */
    public PercentFormatter(ObjectList data) {
        super(data);
    }

    /**
     * Returns the value formatted as a percentage string (e.g. "75%").
     */
    @Override
    public final String getText(int value) {
        // The value is an index into the model, whose Float is a fraction; 0.756 becomes
        // 75.6 and is cut to "75%".
        float percent = (Float) this.model.get(value) * 100.0f;
        int intPercent = (int) percent;
        return Strings.concat(new StringBuilder(), intPercent, "%");
    }
}
