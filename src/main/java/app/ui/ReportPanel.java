package app.ui;

/**
 * The battle report window; its layout holds the rows. The HUD stacks it at the bottom right.
 */
public class ReportPanel extends Widget4 {
    public final Layout layout = new Layout();
    /** Whether the report still takes entries. */
    public boolean open;

    public ReportPanel() {
        this.addChild(this.layout);
    }

    /** The id the server gave the report; the text typed into the form goes back under it. */
    public byte reportId;
    public final Form form = new Form(this.layout);

    /** The report's text field. */
    public static final class Form {
        public final TextInput textArea = new TextInput();

        public Form(final Layout layout) {
            layout.addChild(this.textArea);
        }
    }

    /** Closes the window; the form keeps its text for the caller to read afterwards. */
    public void close(final boolean fade, final boolean notify) {
        this.close();
    }
}
