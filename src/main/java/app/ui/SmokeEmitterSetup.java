/*
 * Assembles a smoke effect as a chain of actor groups. The chain is bound to the director's atlas
 * and made the active chain.
 */
package app.ui;

public final class SmokeEmitterSetup extends Scene {
  public SmokeEmitterSetup(Unit3 unit) {
    super(unit);
  }

  @Override
  public final Scene build() {
    // The first group holds one pulse. The second holds sprites, a color, three frames of the same
    // color id and a delay. That chain is merged with a lighting node by combineNodes, then scaled
    // by 0.4 and given another delay. A final empty group closes the chain.
    final ActorBuilder filterChain = NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(
            this.pulse(1, 0.4F)).
            endGroup().
            beginGroup()
            .add(this.sprite((byte) 2, (short) 1419, 1, 16, 0.0F, 0.9375F, this.texture))
            .add(this.sprite((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.859375F, this.texture))
            .add(this.sprite((byte) 2, (short) 1513, 2, 16, 0.0F, 0.78125F, this.texture))
            .add(this.sprite((byte) 2, (short) 1513, 2, 16, 83.333336F, 0.78125F, this.texture))
            .add(this.sprite((byte) 2, (short) 1513, 2, 16, 166.66667F, 0.78125F, this.texture))
            .add(this.sprite((byte) 2, (short) 1513, 2, 16, 250.0F, 0.78125F, this.texture))
            .add(this.sprite((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, this.texture))
            .setColor(this.colorOf(539))
            .add(this.frame(-1, 539, 0, 11, 8, 0.5F))
            .add(this.frame(-1, 539, 1, 11, 8, 0.5F))
            .add(this.frame(-1, 539, 2, 11, 8, 0.5F))
            .add(delay(16, 1)),
        lighting(16, 2, 6, 0.016F, 0.016F, 0.19995117F, 0.0F))
            .add(scale(0.4F))
            .add(this.delay(16, 0))
            .endGroup()
            .beginGroup()
        .endGroup();

    // The chain is stored before binding so that bind, setChain and finishBuild all work on the
    // same object.
    this.chain = filterChain;
    chain.bind(Director.atlas);
    Director.setChain(this.chain);
    finishBuild();
    return this;
  }
}
