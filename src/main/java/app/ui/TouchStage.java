/*
 * Owns one TouchRoot, created with the stage; isEmpty checks whether that root has any children.
 */
package app.ui;

/**
 * The stage that a touch scroll pane or list is placed on: the root widget its widgets hang from.
 */
public final class TouchStage {
    public final TouchRoot root = new TouchRoot();

    /** Whether no widget is placed on the stage. */
    public boolean isEmpty() {
        return this.root.getChildCount() == 0;
    }
}
