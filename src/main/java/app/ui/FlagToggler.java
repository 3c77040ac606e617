/*
 * Runnable that flips the owner panel's preview hidden flag each time it runs.
 */
package app.ui;

public final class FlagToggler implements Runnable {

    public final UiPanel owner;

    public FlagToggler(UiPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PreviewPanel previewPanel = this.owner.preview;
        previewPanel.hidden = !previewPanel.hidden;
    }
}
