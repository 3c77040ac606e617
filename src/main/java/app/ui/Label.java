package app.ui;

/**
 * A line of text, optionally naming the widget it labels.
 */
public class Label extends TextWidget {
    public Widget labelFor;
    public String tooltipText;

    public Label() {
    }

    public Label(final String text) {
        this.setText(text);
    }

    @Override
    public String getTypeName() {
        return "label";
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setLabelText(final String text) {
        this.setText(text);
    }

    public final void setAlign(final Alignment alignment) {
        this.setAlignment(alignment);
    }

    public final void setLabelFor(final Widget labelFor) {
        this.labelFor = labelFor;
    }
}
