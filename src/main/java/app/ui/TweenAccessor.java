/*
 * Maps tween types to TweenTarget fields for reading and writing: 1 is x, 2 is y, 3 is x then y,
 * and 4 is value.
 */
package app.ui;

public final class TweenAccessor implements PropertyAccessor {

    @Override
    public final void write(final Object target, final int tweenType, final float[] newValues) {
        final TweenTarget view = (TweenTarget)target;
        switch (tweenType) {
            case 1: {
                // The float is cast, so fractions are truncated toward zero: 12.9 becomes 12 and
                // -3.7 becomes -3.
                view.x = (int)newValues[0];
                break;
            }
            case 2: {
                view.y = (int)newValues[0];
                break;
            }
            case 3: {
                final int length = (int)newValues[0];
                final int n = (int)newValues[1];
                view.x = length;
                view.y = n;
                break;
            }
            case 4: {
                view.value = newValues[0];
                break;
            }
            // Unknown types fail the assert only when assertions are enabled; otherwise nothing is
            // written.
            default:
                assert false;
                break;
        }
    }

    @Override
    public final int readInto(final Object target, final int tweenType, final float[] returnValues) {
        final TweenTarget view = (TweenTarget)target;
        switch (tweenType) {
            case 1: {
                returnValues[0] = view.x;
                return 1;
            }
            case 2: {
                returnValues[0] = view.y;
                return 1;
            }
            case 3: {
                returnValues[0] = view.x;
                returnValues[1] = view.y;
                return 2;
            }
            case 4: {
                returnValues[0] = view.value;
                return 1;
            }
            // With assertions off, unknown types fill nothing and return 0.
            default:
                assert false;
                return 0;
        }
    }
}
