/*
 * Tween listener that on any event stores the effect's option in its parent's effect slot map
 * under the effect's label and plays the effect's sound, with the start scaled by the battle
 * panning setting.
 */
package app.ui;

public final class SlotUpdateListener implements TweenListener {

    public final TweenEffect effect;

    public SlotUpdateListener(TweenEffect tweenEffect) {
        this.effect = tweenEffect;
    }

    @Override
    public final void onEvent(int i, Tween tween) {
        // When the effect already started a sound, that sound is stopped before the new one is
        // stored and played.
        if (this.effect.parent.effectSlots.containsKey(this.effect.label)) {
            EffectSlotMap slots = this.effect.parent.effectSlots;
            int index = slots.indexOf(this.effect.label);
            short value;
            if (index < 0) {
                value = slots.defaultValue;
            } else {
                value = slots.values[index];
            }
            GameClient.sound.stop(this.effect.type, value);
        }
        // Storing before playing lets the next event find this option and stop it first.
        this.effect.parent.effectSlots.put(this.effect.label, this.effect.option);
        GameClient.sound.play(this.effect.type, this.effect.option, true, this.effect.start * ClientSettings.battlePanning, this.effect.end, 0);
    }
}
