package app.ui;

/**
 * A size or position worked out from a node when a layout asks for it, such as the node's width
 * or a fixed number.
 */
public abstract class MeasureBase {
    public abstract float get(InputProcessor node);
}
