/*
 * Index callback that confirms use of an item entry with the chosen count clamped to 1..9999; run
 * does nothing.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ValueClampTask implements IndexRunnable {
    public final ItemEntry2 target;
    public final InventoryTabbedFrame controller;

    public ValueClampTask(final InventoryTabbedFrame controller, final ItemEntry2 target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onIndex(final int n) {
        // 0 becomes 1 and 12000 becomes 9999; the range fits a short.
        this.controller.confirmUse(this.target, (short)MathUtils.clamp(n, 1, 9999));
    }
}
