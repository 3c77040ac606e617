/*
 * Builds three actor groups: a pulse, a main group on texture 312, and an empty group. The main
 * group holds fill layers, sweeps, delay steps and ramps. The root targets the main layer, is
 * registered with Director and initialized, and then build returns the scene.
 */
package app.ui;

public final class SynthPresetB extends Scene
{
    public SynthPresetB(final Unit3 config) {
        super(config);
    }
    
    /**
     * The seven nested combineNodes calls run innermost first. They join ramp(1,1), which runs
     * 2080 to 800 against the inline 800 to 2080 ramp, then five sweeps that alternate 0.8125 to 0
     * and 0 to 0.8125, continuing the inline sweep. After repeat(16,1) comes the lfo, and tremolo
     * and repeat(16,0) follow the outermost call.
     */
    @Override
    public final Scene build() {
        (this.root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().begin().add(this.pulse(1, 0.4f)).endGroup().begin().setTexture(this.loadTexture(312)).add(this.fillLayer(-1, 312, 0, 11, 8, 0.5f)).add(this.fillLayer(-1, 312, 1, 11, 8, 0.5f)).add(this.sweep(16, 0.5f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(990))).add(this.delayStep((byte)2, (short)1718, 1, 16, 0.0f, 0.8984375f, this.envelopeCurve)).add(this.delayStep((byte)2, (short)1718, 2, 16, 500.0f, 0.3125f, this.envelopeCurve)).add(this.delayStep((byte)2, (short)1463, 1, 16, 833.3333f, 0.9375f, this.envelopeCurve)).add(this.delayStep((byte)2, (short)1376, 1, 16, 3000.0f, 0.0f, this.envelopeCurve)).add(this.ramp(1, 0, 800.0f, 2080.0f)), this.ramp(1, 1, 2080.0f, 800.0f)), this.sweep(16, 0.5f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(990))), this.sweep(16, 0.5f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(990))), this.sweep(16, 0.5f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(990))), this.sweep(16, 0.5f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(990))), this.sweep(16, 0.5f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(990))).add(this.repeat(16, 1)), this.lfo(16, 2, 4, 0.016f, 0.032f, 0.050048828f, -0.050048828f)).add(this.tremolo(0.4f)).add(this.repeat(16, 0)).endGroup().begin().endGroup()).setTarget(Director.mainLayer);
        Director.register(this.root);
        this.init();
        return this;
    }
}
