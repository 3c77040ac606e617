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
            this.content.setLength(0);
            this.content.append(text);
            this.setText(text);
        }
    }
}
