/*
 * Immutable length made of a float value and an integer unit code. The constructor rejects code 0,
 * and rejects any nonzero value with code 6, the AUTO unit. equals, hashCode and toString all use
 * both fields.
 */
package app.ui;

public final class Length
{

    public static final Length ZERO = new Length(0F, 1);
    public static final Length AUTO = new Length(0F, 6);
    public final float value;
    public final int unit;

    public Length(float f, int i)
    {
        super();
        value = f;
        unit = i;
        // The fields are already assigned when these checks run, but a failed check means no
        // object is returned.
        if(i == 0)
            throw new NullPointerException("unit");
        if(i == 6 && f != 0F)
            throw new IllegalArgumentException("value must be 0 for Unit.AUTO");
        else
            return;
    }

    @Override
    public final String toString()
    {
        // The AUTO code prints only its suffix, because the constructor guarantees its value is 0.
        if(unit == 6)
            return CssUnits.unitSuffix(unit);
        else
            return String.valueOf(value + CssUnits.unitSuffix(unit));
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj instanceof Length)
        {
            Length length = (Length)obj;
            return value == length.value && unit == length.unit;
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        byte byte0 = 17;
        byte byte1 = 51;
        int i = byte1;
        // For ZERO, floatToIntBits(0F) is 0, so the result is 17 * 51 = 867, and adding unit 1
        // gives 868.
        i = byte0 * (i + Float.floatToIntBits(value));
        i = i + java.util.Objects.hashCode(unit);
        return i;
    }
}
