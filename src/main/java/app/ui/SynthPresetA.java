/*
 * Builds four actor groups: texture 156 at scale 0.6, two fill layers around a delay step, a
 * scale-only group and an empty group. The root then targets the main layer, is registered and is
 * initialized.
 */
package app.ui;

public final class SynthPresetA extends Scene
{
    public SynthPresetA(final Unit3 config) {
        super(config);
    }
    
    @Override
    public final Scene build() {
        (this.root = ActorBuilder.create().begin().setTexture(this.loadTexture(156)).setScale(0.6f).endGroup().begin().add(this.fillLayer(-1, 156, 0, 9, 8, 0.4f)).add(this.delayStep((byte)2, (short)1560, 1, 14, 0.0f, 0.9921875f, this.envelopeCurve)).add(this.fillLayer(-1, 156, 1, 9, 8, 0.4f)).endGroup().begin().setScale(0.6f).endGroup().begin().endGroup()).setTarget(Director.mainLayer);
        Director.register(this.root);
        this.init();
        return this;
    }
}
