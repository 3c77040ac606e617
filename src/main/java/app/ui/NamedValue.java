package app.ui;

/**
 * Pairs a value with the label returned by toString().
 */
public final class NamedValue {
    public Object value;
    public String label;

    public NamedValue(Object value, String label)
    {
        this.label=label;
        this.value=value;
    }//NamedValue

    /**
     * Returns only the label, never the value; a null label gives null.
     */
    @Override
    public final String toString() {
        return label;
    }//toString
}//NamedValue
