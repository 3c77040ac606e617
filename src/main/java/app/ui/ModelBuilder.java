/*
 * Scene that, when built, assembles one animation chain: a toggle, a fade and sprite steps, a 727
 * selection whose three frame steps are blended at 0.2, layer and motion steps, a delay and a
 * closing toggle.
 */
package app.ui;

public final class ModelBuilder extends Scene {
    public ModelBuilder(Unit3 s) {
        super(s);
    }

    @Override
    public final Scene build() {

        ActorBuilder filt = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().openGroup().append(this.toggleStep(18, true)).add(this.fadeStep(1, 0.3F)).add(spriteStep((byte)2, (short) 1945, 1, 16, 333.33334F, 0.9921875F, anchor)).add(spriteStep((byte)2, (short) 1376, 1, 16, 1000.0F, 0.0F, anchor)).add(spriteStep((byte)2, (short) 1652, 2, 16, 666.6667F, 0.9921875F, anchor)), spriteStep((byte)2, (short) 1652, 1, 16, 1000.0F, 0.9921875F, anchor)).append(this.selectStep(727)).add(frameStep(-1, 727, 0, 11, 8, 0.5F)).add(frameStep(-1, 727, 1, 11, 8, 0.5F)), frameStep(-1, 727,2,  11, 8, 0.5F), 0.2F).add(layerStep(16, 1)), motionStep(16, 2, 6, 0.0F, 0.048F, 0.30004883F, -0.30004883F)).add(layerStep(16, 0)).add(delayStep(0.4F)).append(this.toggleStep(18, false)).closeGroup().openGroup().closeGroup();
        // The chain is kept on the scene, started on Director's clock and registered with Director
        // before refresh, so build returns with it started.
        chain = filt;
        filt.start(Director.clock);
        Director.register((chain));

        refresh();
        return this;
    }
}
