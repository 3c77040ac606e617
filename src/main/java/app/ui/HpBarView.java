/*
 * Shows a count as rows of 16-pixel icons that step toward a target value over time. Each render
 * moves value one unit per elapsed 250 ms toward target, playing the up or down effect sound for
 * each step when one is set. It then draws filled icons below value and empty ones up to maxValue,
 * and for a negative value a separate run of negative icons.
 */
package app.ui;

public final class HpBarView extends Widget {
    public int value = 0;
    public int target = 0;
    public long lastStepTime = 0;
    public int maxValue = 0;
    public ItemDrawList lowerIcons = new ItemDrawList(this);
    public ItemDrawList negativeIcons = new ItemDrawList(this);
    public ItemDrawList upperIcons = new ItemDrawList(this);
    public byte effectType = 0;
    public short upEffect = 0;
    public short downEffect = 0;

    public HpBarView() {
        this(0);
    }

    public HpBarView(final int maxValue) {
        this.maxValue = maxValue;
        final Trophies trophies;
        this.lowerIcons.setRegionFrames((trophies = Trophies.DEFAULT).getFrame(1));
        this.negativeIcons.setRegionFrames(trophies.getFrame(3));
        this.upperIcons.setRegionFrames(trophies.getFrame(4));
        this.lowerIcons.setSize(16, 16);
        this.negativeIcons.setSize(16, 16);
        this.upperIcons.setSize(16, 16);
    }

    /**
     * Returns this for chaining; an effect id of 0 or less plays nothing.
     */
    public final HpBarView setEffects(final short upEffect, final short downEffect) {
        this.effectType = 1;
        this.upEffect = upEffect;
        this.downEffect = downEffect;
        return this;
    }

    @Override
    public final void onRender(GuiContext context) {
        super.onRender(context);
        if (this.value != this.target) {
            // step the shown value one unit every 250 ms towards the target
            for (long currentTime = TimeState.currentTime; this.lastStepTime + 250L < currentTime && this.target != this.value; this.lastStepTime += 250L) {
                short effect;
                if (this.target > this.value ? (effect = this.upEffect) > 0 : (effect = this.downEffect) > 0) {
                    GameClient.sound.playEffect(this.effectType, effect);
                }
                int step;
                if (this.target > this.value) {
                    step = 1;
                }
                else {
                    step = -1;
                }
                this.value = this.value + step;
            }
        }
        int n = 0;
        int current;
        // rows of eight icons
        while (n < (current = this.value) || (n < this.maxValue && current >= 0)) {
            int y = 0;
            int x = n * 16;
            if (n > 7) {
                x -= 128;
                y = 16;
            }
            final ItemDrawList list;
            if (n >= current) {
                list = this.upperIcons;
            }
            else {
                list = this.lowerIcons;
            }
            list.setOffset(x, y);
            list.update();
            ++n;
        }
        // negative values use rows of seven icons
        final int negativeCount = 0 - current;
        for (int i = 0; i < negativeCount; ++i) {
            int y = 0;
            int x = i * 16;
            if (i > 6) {
                x -= 112;
                y = 16;
            }
            this.negativeIcons.setOffset(x, y);
            this.negativeIcons.update();
        }
    }
}
