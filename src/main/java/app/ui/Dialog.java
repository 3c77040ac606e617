/*
 * Links a dialog to its target; a refresh hands the dialog to whichever target is set at that
 * moment.
 */
package app.ui;

/**
 * A dialog with the target that refreshes it; DialogRefreshTask asks the target to refresh the dialog.
 */
public abstract class Dialog {
    public Target target;

    /** What a dialog is shown for; refresh fills the dialog from it. */
    public interface Target {
        void refresh(Dialog dialog);
    }
}
