/*
 * Reads and writes float properties of a TouchNode selected by tween type: 1 scaleX, 2 scaleY, 3
 * both scales, 4 x, 5 y, 6 x and y, 7 rotation, 8 color alpha. readInto fills returnValues and
 * returns how many slots it set, and write reads the same number of slots from newValues, so
 * arrays for types 3 and 6 need two entries. An unknown type throws AssertionError only when
 * assertions are enabled; otherwise write does nothing and readInto returns 0.
 */
package app.ui;

public final class FloatPropertyAccessor implements PropertyAccessor {
    /**
     * True when assertions are off for this class, which makes the default branches return instead
     * of throwing.
     */
    private static final boolean assertionsDisabled = (!FloatPropertyAccessor.class.desiredAssertionStatus());

    /**
     * Assigns only when a value differs, except alpha in type 8, which is always set; target must
     * be a TouchNode.
     */
    @Override
    public final void write(Object target, int tweenType, float[] newValues) {
        TouchNode sprite = (TouchNode) target;
        switch (tweenType) {
            case 1:
                if (sprite.scaleX != newValues[0]) {
                    sprite.scaleX = newValues[0];
                    return;
                }
                return;
            case 2:
                if (sprite.scaleY != newValues[0]) {
                    sprite.scaleY = newValues[0];
                    return;
                }
                return;
            case 3:
                if (sprite.scaleX != newValues[0]) {
                    sprite.scaleX = newValues[0];
                }
                if (sprite.scaleY != newValues[1]) {
                    sprite.scaleY = newValues[1];
                    return;
                }
                return;
            case 4:
                float newX = newValues[0];
                float y = sprite.y;
                // y is read from the node and written back unchanged; y != y holds only when y is
                // NaN, so the write happens when x changes or y is NaN.
                if (sprite.x != newX || y != y) {
                    sprite.x = newX;
                    sprite.y = y;
                    return;
                }
                return;
            case 5:
                float x = sprite.x;
                float newY = newValues[0];
                // Same pattern as type 4 with the roles of x and y swapped.
                if (x != x || sprite.y != newY) {
                    sprite.x = x;
                    sprite.y = newY;
                    return;
                }
                return;
            case 6:
                float newX2 = newValues[0];
                float newY2 = newValues[1];
                if (sprite.x != newX2 || sprite.y != newY2) {
                    sprite.x = newX2;
                    sprite.y = newY2;
                    return;
                }
                return;
            case 7:
                if (sprite.rotation != newValues[0]) {
                    sprite.rotation = newValues[0];
                    return;
                }
                return;
            case 8:
                sprite.color.a = newValues[0];
                return;
            default:
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
                return;
        }
    }

    /**
     * Returns the count of values placed in returnValues, 1 or 2, which is also how many write
     * expects for the same type.
     */
    @Override
    public final int readInto(Object target, int tweenType, float[] returnValues) {
        TouchNode sprite = (TouchNode) target;
        switch (tweenType) {
            case 1:
                returnValues[0] = sprite.scaleX;
                return 1;
            case 2:
                returnValues[0] = sprite.scaleY;
                return 1;
            case 3:
                returnValues[0] = sprite.scaleX;
                returnValues[1] = sprite.scaleY;
                return 2;
            case 4:
                returnValues[0] = sprite.x;
                return 1;
            case 5:
                returnValues[0] = sprite.y;
                return 1;
            case 6:
                returnValues[0] = sprite.x;
                returnValues[1] = sprite.y;
                return 2;
            case 7:
                returnValues[0] = sprite.rotation;
                return 1;
            case 8:
                returnValues[0] = sprite.color.a;
                return 1;
            default:
                if (assertionsDisabled) {
                    return 0;
                }
                throw new AssertionError();
        }
    }
}
