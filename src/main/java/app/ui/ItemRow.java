/*
 * Bundles the widgets of one row, created with the row and kept for its life; setContent and
 * refresh keep them in step with the text and the selected flag.
 */
package app.ui;

/**
 * One row of the ladder window (ReportPanel): the event it shows, its status and the text that
 * StatusPacket2 fills in.
 */
public final class ItemRow {
    public final Episode episode;
    public final Button statusLabel = new Button();
    public final Text textPanel = new Text();

    public ItemRow(Episode episode) {
        this.episode = episode;
    }

    /** A label that keeps the text it shows. */
    public static final class Text extends TextLabel {
        public final StringBuilder content = new StringBuilder();

        public void setContent(String text) {
            // The builder is cleared first so that content holds only the new text; the label is
            // then given the same string.
            this.content.setLength(0);
            this.content.append(text);
            this.setText(text);
        }
    }

    /** The ladder window's signup (SelectionPacket): the row's name, its icon and whether it is the one chosen. */
    public final Label nameLabel = new Label("");
    public final ButtonActor icon = new ButtonActor("", "");
    public boolean selected;

    /** Shows whether the row is the one chosen. */
    public void refresh() {
        // The selection goes to statusLabel's action, not to icon; set selected before calling
        // this.
        this.statusLabel.action.setSelected(this.selected);
    }
}
