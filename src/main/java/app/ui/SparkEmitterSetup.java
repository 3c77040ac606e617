/*
 * Assembles a spark effect by blending an actor chain with frames and glows. The result is bound
 * to the director's atlas and made the active chain.
 */
package app.ui;

public final class SparkEmitterSetup extends Scene {
  public SparkEmitterSetup(Unit3 unit) {
    super(unit);
  }

  @Override
  public final Scene build() {
    // The pulse and sprite groups are blended with frame 1 at 0.8, then frame 0 is added. That
    // result is blended with frame 2 at 1.6 and merged with a glow. A second glow, a 0.4 scale and
    // a final empty group follow.
    final ActorBuilder filterChain = NodeUtil.combineNodes(
        NodeBlend.blend(
            NodeBlend.blend(
                ActorBuilder.create().beginGroup()
                .add(this.pulse(0, 0.4F))
                .endGroup()
                .beginGroup()
                .add(this.sprite((byte)2, (short)1779, 1, 14, 0.0F, 0.9921875F, this.texture))
                .add(this.sprite((byte)2, (short)1427, 1, 14, 1333.3334F, 0.859375F, this.texture))
                .add(this.sprite((byte)2, (short)1473, 2, 14, 1500.0F, 0.3125F, this.texture))
                .add(this.sprite((byte)2, (short)1473, 1, 14, 1783.3334F, 0.15625F, this.texture))
                .add(this.lighting(14, 2, 1, 0.032F, 0.096F, -0.30004883F, 0.30004883F))
                .setColor(this.colorOf(422)),
                this.frame(-1, 422, 1, 9, 8, 0.5F),
                0.8F)
            .add(this.frame(-1, 422, 0, 9, 8, 0.5F)),
            this.frame(-1, 422, 2, 9, 8, 0.5F),
            1.6F),
        this.glow(14, 0.75F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767)))
        .add(this.glow(14, 0.75F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767)))
        .add(this.scale(0.4F))
        .endGroup()
        .beginGroup()
        .endGroup();

    // Assigning chain first means bind, setChain and finishBuild all use the newly built chain.
    this.chain = filterChain;
    chain.bind(Director.atlas);
    Director.setChain(this.chain);
    finishBuild();
    return this;
  }
}
