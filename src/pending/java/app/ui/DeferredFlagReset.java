package app.ui;

public final class DeferredFlagReset extends TimedTask2 {

    public final GameContext context;
    public final SlotRef entity;

    public DeferredFlagReset(SlotRef entity, GameContext gameContext) {
        this.entity = entity;
        this.context = gameContext;
    }

    /**
     * Clears the overlay on this entity's animation with a zero vector, then clears its pending
     * flag. The index selects the same slot in both arrays.
     */
    @Override
    public final void run() {
        MovementChecker checker = context.effects;
        Animated animation = entity.slots.animations[entity.index];
        checker.setOverlay(animation, false, Vector3.Zero);
        entity.slots.pending[entity.index] = false;

    }

}
