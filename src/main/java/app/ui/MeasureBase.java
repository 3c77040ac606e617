/*
 * Defines values that a layout computes from a node when it needs them, through one abstract get.
 * It also supplies shared default instances for cell sizes and a zero constant. The two anonymous
 * defaults read a Measurable's own value and otherwise fall back to the node's height field.
 */
package app.ui;

/**
 * A size or position worked out from a node when a layout asks for it, such as the node's width
 * or a fixed number.
 */
public abstract class MeasureBase {
    /**
     * node may be null, and the defaults shown here return 0 for it.
     */
    public abstract float get(TouchNode node);

    /**
     * The defaults a layout cell starts from: a node's minimum width and height, its preferred
     * width and height, its maximum width and height, and zero.
     */
    public static final MeasureBase DEFAULT_BACKGROUND = new FloatValueReader();
    public static final MeasureBase DEFAULT_BORDER = new MeasureBase() {
        @Override
        public float get(TouchNode p) {
            // The Measurable test comes before the null test; instanceof is false for null, so a
            // null node reaches the 0.0F branch.
            return p instanceof Measurable ? ((Measurable) p).getY() : p == null ? 0.0F : p.height;
        }
    };
    public static final MeasureBase DEFAULT_TEXT = new SizeMeasurer();
    public static final MeasureBase DEFAULT_ICON = new MeasureBase() {
        @Override
        public float get(TouchNode p) {
            // Resolved the same way as DEFAULT_BORDER, but the value comes from getHeight instead
            // of getY.
            return p instanceof Measurable ? ((Measurable) p).getHeight() : p == null ? 0.0F : p.height;
        }
    };
    public static final MeasureBase DEFAULT_HOVER = new ValueResolver();
    public static final MeasureBase DEFAULT_PRESSED = new ActorSpeedFunction();
    /**
     * A fixed 0 for cells that set no size.
     */
    public static final FloatConstant DEFAULT_FALLBACK = new FloatConstant(0.0F);
}
