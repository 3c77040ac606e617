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
}
