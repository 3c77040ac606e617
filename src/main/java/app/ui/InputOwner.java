/*
 * Plain holder for the delegate widget, which is null until it is assigned.
 */
package app.ui;

/**
 * The owner of a ForwardingPanel: the widget that takes the keys typed on the panel.
 */
public class InputOwner {
    public Widget delegate;
}
