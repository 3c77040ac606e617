/*
 * Float-valued material attribute used under two registered types, shininess and alpha test. Hash
 * and ordering both use the type plus the value: equal types compare by value, and values inside
 * the MathUtils float tolerance count as equal.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ShininessAlphaAttribute extends Attribute
{

    public static final long SHININESS_KEY = Attribute.register("shininess");

    public static final long ALPHA_TEST_KEY = Attribute.register("alphaTest");

    public static int instanceCounter;

    public float value;

    public ShininessAlphaAttribute(long type, float shininess)
    {
        super(type);
        this.value = shininess;
    }

    public ShininessAlphaAttribute(long type)
    {
        super(type);
    }

    @Override
    public final Attribute copy()
    {
        return new ShininessAlphaAttribute(this.type, this.value);
    }

    @Override
    public final int hashCode()
    {
        int hash = super.hashCode();
        hash *= 977;
        return Float.floatToRawIntBits(this.value) + hash;
    }

    @Override
    public final int compareTo(Object o)
    {
        Attribute other;
        long otherType;
        long ownType;
        // A type difference is narrowed to int. Within a type, 0.5 and 0.5000001 compare as 0,
        // because their gap is below the MathUtils rounding tolerance.
        return (ownType = this.type) != (otherType = (other = (Attribute) o).type) ? (int) (ownType - otherType)
                : (MathUtils.isEqual(
                this.value, ((ShininessAlphaAttribute) other).value) ? 0
                : (this.value < ((ShininessAlphaAttribute) other).value ? -1 : 1));
    }
}
