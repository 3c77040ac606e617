/*
 * A widget whose lifecycle hooks do nothing. It only gives itself an empty name, runs the base
 * init, and reports a fixed type name.
 */
package app.ui;

public final class CellWidgetContainer extends Widget {
    public CellWidgetContainer() {
        this.setName("");
        this.init();
    }

    @Override
    public final String getTypeName() {
        return "cellwidgetcontainer";
    }

    @Override
    public final void onChildAdded(Widget child) {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onDispose() {
    }
}
