/*
 * A widget that only stores the colour picker passed to its constructor, in a public field that
 * callers read and may replace.
 */
package app.ui;

/**
 * The popup of a placement, with the colour picker whose selected slot's colour the placed object
 * takes (SendPlacementTask closes it and sends the request).
 */
public class WidgetNode extends Widget {

    public PreviewPanel colorPicker;

    public WidgetNode(PreviewPanel colorPicker) {
        this.colorPicker = colorPicker;
    }
}
