/*
 * Builds, attaches and plays a layered animation on layers 14 and 16, gated by signal 18. build
 * nests two NodeBlend.blend steps around a chain made with 0.6 and combines the result with a
 * shake on layer 16. It stores the tree in the inherited root field, attaches it to
 * Director.stage, plays it and starts the scene. The closing steps set both layers back to 0, fade
 * out and wait for signal 18 to become false.
 */
package app.ui;

public final class DoubleStripScene extends Scene {
  public DoubleStripScene(Unit3 owner) {
    super(owner);
  }

  @Override
  public final Scene build() {
    // The first stage puts its images on layer 14 and slides index 1. Once signal 18 is true, the
    // second stage raises layer 16, fades in and repeats the pattern there. It slides index 2 with
    // wider offsets, 1280 instead of 960, and adds a third image, id 1568.
    this.root =
        NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                ChainHelper.createChain(0.6F)
                                    .add(image((byte) 2, (short) 1445, 1, 14, 0.0F, 0.9921875F, blendMode))
                                    .add(slide(1, 0, 0.0F, 960.0F))
                                    .add(slide(1, 1, 800.0F, 160.0F))
                                    .add(image((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, blendMode))
                                    .add(setLayer(14, 1))
                                    .waitFor(delay(700))
                                    .add(tween(-1, 700, 1, 9, 8, 0.049987793F)),
                                tween(-1, 700, 1, 9, 8, 0.049987793F),
                                0.64F)
                            .waitFor(signal(18, true))
                            .add(setLayer(16, 1))
                            .add(fadeIn(1, 0.4F))
                            .add(tween(-1, 700, 1, 11, 8, 0.0F))
                            .add(tween(-1, 700, 1, 11, 8, 0.049987793F)),
                        tween(-1, 700, 2, 11, 8, 0.049987793F),
                        1.04F)
                    .add(tween(-1, 700, 0, 11, 8, 0.5F))
                    .add(image((byte) 2, (short) 1445, 2, 16, 0.0F, 0.9921875F, blendMode))
                    .add(slide(2, 0, 0.0F, 1280.0F))
                    .add(slide(2, 1, 800.0F, 480.0F))
                    .add(image((byte) 2, (short) 1376, 2, 16, 1333.3334F, 0.0F, blendMode))
                    .add(image((byte) 2, (short) 1568, 1, 16, 666.6667F, 0.9921875F, blendMode)),
                shake(16, 2, 12, 0.032F, 0.016F, 0.30004883F, 0.0F))
            .add(setLayer(14, 0))
            .add(setLayer(16, 0))
            .add(fadeOut(0.4F))
            .waitFor(signal(18, false))
            .end()
            .begin()
            .end();
    this.root.attachTo(Director.stage);
    Director.play(this.root);
    this.start();
    return this;
  }
}
