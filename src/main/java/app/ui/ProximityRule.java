/*
 * Never allows a swap. Instead it may queue a timed response on the unit, with a delay chosen from
 * the entity's state.
 */
package app.ui;

public final class ProximityRule extends DefaultRules {
    @Override
    public final boolean canSwap(Unit2 unit, Unit2 other, Entity entity, byte direction) {
        // The delay is 75 when solid, 100 when paused and 150 otherwise, plus 50 for kind 1, so a
        // paused kind-1 entity gets 150. The bonus is 500 under fast move.
        int delay = 150;
        if (entity.isSolid()) {
            delay = 75;
        } else if (entity.isPaused()) {
            delay = 100;
        }

        if (entity.data.kind == 1) {
            delay += 50;
        }

        int bonus = 0;
        if (entity.effects.fastMove) {
            bonus = 500;
        }

        if (entity.isEnabled() && !GameClient.clientHolder.currentScreen()) {
            unit.enqueue(new TimedResponse(bonus, delay, unit));
        }

        return false;
    }
}
