/*
 * Lifecycle hook whose dispose removes its application from ControllerRegistry.managers and logs
 * how many managers remain; update does nothing.
 */
package app.ui;

public final class ManagerDisposer implements Lifecycle {

    public final DesktopApplication engine;

    public ManagerDisposer(DesktopApplication engine) {
        this.engine = engine;
    }

    @Override
    public final void update() {}

    @Override public final void dispose() {
        OpenHashMap managers;
        (managers = ControllerRegistry.managers).remove(this.engine);

        // The count is read after the removal, so it already excludes this application.
        ClientContext.renderer.log(
                "Controllers",
                Strings
                        .builder("removed manager for application, ")
                        .append(managers.size)
                        .append(
                                " managers active")
                        .toString());
    }
}
