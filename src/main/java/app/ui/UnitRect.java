package app.ui;

/**
 * Rect defaulting to position 0 and size 1.
 */
public final class UnitRect extends LayoutParams
{

    public UnitRect()
    {
        // Routes through the four-argument constructor, so both constructors share one setup.
        this(0, 0, 1, 1);
    }

    public UnitRect(float l, float t, float r, float b) {
        super(l, t, r, b);
    }
}
