/*
 * Builds, attaches and plays an animation tree for its owner. build assembles the tree with
 * ActorBuilder and NodeUtil.combineNodes and stores it in the inherited root field. It then
 * attaches the tree to Director.stage, hands it to Director.play and starts the scene. The
 * sequence fades in, places twelve images and a slide, waits, tweens and raises layer 14. After a
 * pause it fades that layer while a shake and a sway run, fades the layer back, fades out and sets
 * layer 14 back to 0.
 */
package app.ui;

public final class AnimatedStripScene extends Scene {
  public AnimatedStripScene(Unit3 owner) {
    super(owner);
  }

  @Override
  public final Scene build() {
    // The twelve image calls alternate ids 1418 and 1376, and their fifth argument steps by 200
    // per pair, with the second of each pair about 166.67 past the first: 0 and 166.67, 200 and
    // 366.67, up to 1000 and 1166.67. The second fadeLayer swaps the first one's third and fourth
    // arguments, 0.0 and 0.625.
    this.root =
        NodeUtil.combineNodes(
                ActorBuilder.create()
                    .begin()
                    .add(fadeIn(0, 0.4F))
                    .end()
                    .begin()
                    .add(image((byte) 2, (short) 1418, 1, 14, 0.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 166.66667F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1418, 1, 14, 200.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 366.66666F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1418, 1, 14, 400.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 566.6667F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1418, 1, 14, 600.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 766.6667F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1418, 1, 14, 800.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 966.6667F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1418, 1, 14, 1000.0F, 0.9375F, blendMode))
                    .add(image((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, blendMode))
                    .add(slide(1, 0, 320.0F, 1600.0F))
                    .waitFor(delay(369))
                    .add(tween(-1, 369, 0, 9, 8, 0.5F))
                    .add(setLayer(14, 1))
                    .next()
                    .pause(0.2F)
                    .begin()
                    .add(fadeLayer(14, 1.0F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31)))
                    .add(shake(14, 2, 4, 0.016F, 0.016F, 0.19995117F, 0.0F)),
                sway(14, 2, 1, 0.016F, 0.16F, 0.100097656F, -0.100097656F))
            .add(fadeLayer(14, 1.0F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
            .add(fadeOut(0.4F))
            .add(setLayer(14, 0))
            .end()
            .begin()
            .end();
    // The tree is attached to the stage before Director.play, start runs last, and build returns
    // this same scene.
    this.root.attachTo(Director.stage);

    Director.play(this.root);
    this.start();
    return this;
  }
}
