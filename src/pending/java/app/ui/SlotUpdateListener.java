package app.ui;

public final class SlotUpdateListener implements TweenListener {

    public final TweenEffect effect;

    public SlotUpdateListener(TweenEffect tweenEffect) {
        this.effect = tweenEffect;
    }

    @Override
    public final void onEvent(int i, Tween tween) {
        // When the effect already had a slot value, the renderer gets that old value before the
        // new variant is stored and played.
        if (this.effect.parent.effectSlots.containsKey(this.effect.effectId)) {
            EffectSlotMap slots = this.effect.parent.effectSlots;
            int index = slots.indexOf(this.effect.effectId);
            short value;
            // A negative index falls back to the map's default value.
            if (index < 0) {
                value = slots.defaultValue;
            } else {
                value = slots.values[index];
            }
            GameClient.effectRenderer.setSlotValue(this.effect.layer, value);
        }
        this.effect.parent.effectSlots.put(this.effect.effectId, this.effect.variant);
        // The start scale is multiplied by battlePanning; the end scale is passed unchanged.
        GameClient.effectRenderer.playEffect(this.effect.layer, this.effect.variant, true, this.effect.startScale * ClientSettings.battlePanning, this.effect.endScale, 0);
    }
}
