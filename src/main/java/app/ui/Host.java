/*
 * Wraps one widget reference; it is set at construction and can be replaced later, as the field
 * isn't final.
 */
package app.ui;

/**
 * The window that a row's task runs from: dispatcher is the widget that a dialog opened by the
 * task hands the focus back to when it closes (ReportTask).
 */
public class Host {

    public Widget dispatcher;

    public Host(Widget dispatcher) {
        this.dispatcher = dispatcher;
    }
}
