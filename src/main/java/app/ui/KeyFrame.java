/*
 * Holds one frame's origin and size as floats. createArray builds count frames from one
 * KeyFrameData. Each frame starts from the data's four defaults, which FixedPointUtil converts to
 * floats. Any per-frame array that is present and long enough then overrides the default at that
 * index.
 */
package app.ui;

public final class KeyFrame {
    public float originX;
    public float originY;
    public float width;
    public float height;

    public KeyFrame(float originX, float originY, float width, float height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    public static KeyFrame[] createArray(int count, KeyFrameData data) {
        KeyFrame[] frames = new KeyFrame[count];

        for (int index = 0; index < count; ++index) {
            float originX = FixedPointUtil.fixedToFloat(data.defaultOriginX);
            float originY = FixedPointUtil.fixedToFloat(data.defaultOriginY);
            float width = FixedPointUtil.fixedToFloat(data.defaultWidth);
            float height = FixedPointUtil.fixedToFloat(data.defaultHeight);
            // Each per-frame array is optional and checked on its own. A null or too-short array
            // leaves the default in place; for example, widths of length 2 with count 3 give frame
            // 2 the default width but keep frames 0 and 1 from the array.
            if (data.originXs != null && data.originXs.length > index) {
                originX = data.originXs[index];
            }

            if (data.originYs != null && data.originYs.length > index) {
                originY = data.originYs[index];
            }

            if (data.widths != null && data.widths.length > index) {
                width = data.widths[index];
            }

            if (data.heights != null && data.heights.length > index) {
                height = data.heights[index];
            }

            frames[index] = new KeyFrame(originX, originY, width, height);
        }

        return frames;
    }
}
