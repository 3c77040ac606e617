/*
 * Attack rule that allows any attack on a non-solid target; for a solid target the answer comes
 * from whether this policy is a Pickup.
 */
package app.ui;

public final class ActionPolicy extends DefaultRules
{
    @Override
    public final boolean canAttack(final Unit2 a, final Entity b, final byte x, final byte y) {
        if (!b.isSolid()) {
            return true;
        }
        return (Object) this instanceof Pickup;
    }
}
