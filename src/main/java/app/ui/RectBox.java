/*
 * The no-argument constructor passes 0, 0, 1, 1 to the float constructor.
 */
package app.ui;

public final class RectBox extends ColorTheme {

    public RectBox() {
        this(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public RectBox(float f, float f2, float f3, float f4) {
        new LayoutParams(f, f2, f3, f4);
    }
}
