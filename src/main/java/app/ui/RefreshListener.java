/*
 * Input filter that rebuilds the panel's cells on every input, ignoring the value.
 */
package app.ui;

public final class RefreshListener implements InputFilter {
    public final BoxPanel panel;

    public RefreshListener(BoxPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onInput(int n) {
        panel.rebuildCells();
    }
}
