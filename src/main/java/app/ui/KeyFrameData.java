/*
 * Eight plain fields, four int defaults and four float arrays indexed by frame, filled by whoever
 * builds the data.
 */
package app.ui;

/**
 * Per-frame origins and sizes read by {@link KeyFrame#createArray}: each array may be null or
 * shorter than the frame count, in which case the fixed-point default applies.
 */
public final class KeyFrameData {
    public int defaultOriginX;
    public int defaultOriginY;
    public int defaultWidth;
    public int defaultHeight;
    public float[] originXs;
    public float[] originYs;
    public float[] widths;
    public float[] heights;
}
