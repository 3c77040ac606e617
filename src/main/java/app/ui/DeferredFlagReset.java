/*
 * Timer task that clears the movement overlay of one slot's animation with a zero vector, then
 * marks that slot as no longer pending.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class DeferredFlagReset extends TimerTask {

    public final Entity context;
    public final SlotRef entity;

    public DeferredFlagReset(SlotRef entity, Entity gameContext) {
        this.entity = entity;
        this.context = gameContext;
    }

    @Override
    public final void run() {
        MoveController checker = context.effects;
        ActionDef animation = entity.slots.animations[entity.index];
        checker.setOverlay(animation, false, Vector3.Zero);
        entity.slots.pending[entity.index] = false;

    }

}
