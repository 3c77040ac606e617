/*
 * Reads and writes one float channel of a FloatState, chosen by path: 1 for the X amount and 2 for
 * the Y amount. Each write clamps the value into range, then copies both amounts into the visual
 * fields so they stay in step.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class FloatStateAccessor implements PropertyAccessor {

    @Override
    public final void write(Object target, int tweenPaths, float[] oldValues) {
        FloatState state = (FloatState) target;

        switch (tweenPaths) {
            case 1:
                // Clamps to [0, maxX]: with maxX 5, writing 7 stores 5 and writing -1 stores 0.
                // Both visual fields are then resynced, not just X.
                state.amountX = MathUtils.clamp(oldValues[0], 0, state.maxX);
                state.visualX = state.amountX;
                state.visualY = state.amountY;
                break;
            case 2:
                state.amountY = MathUtils.clamp(oldValues[0], 0, state.maxY);
                state.visualX = state.amountX;
                state.visualY = state.amountY;
                break;
            // An unknown path writes nothing and, with assertions disabled, passes silently.
            default:
                assert false;
        }
    }

    @Override
    public final int readInto(Object target, int tweenPaths, float[] targetValues) {
        FloatState state = (FloatState) target;
        switch (tweenPaths) {
            case 1:
                targetValues[0] = state.amountX;
                return 1;
            case 2:
                targetValues[0] = state.amountY;
                return 1;
            default:
                assert false;
                return 0;
        }
    }
}
