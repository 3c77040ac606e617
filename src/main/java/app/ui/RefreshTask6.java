/*
 * Runnable that sets the unit's expanded state, then moves its sprite to the screen position the
 * unit computes for the given battle state.
 */
package app.ui;

public final class RefreshTask6 implements Runnable {
    public final Unit3 host;

    public final boolean expand;

    public final BattleState target;

    public RefreshTask6(Unit3 host, boolean expand, BattleState target) {
        this.host = host;
        this.expand = expand;
        this.target = target;
    }

    @Override public final void run() {
        // Expansion is applied before screenX and screenY are computed.
        this.host.setExpanded(this.expand);
        Unit3 unit;
        Sprite sprite = (unit = this.host).sprite;
        int left = unit.screenX(this.target);
        int top = this.host.screenY(this.target);
        sprite.x = left;
        sprite.y = top;
    }
}
