/*
 * Builds a second fixed scripted sequence for a Scene and starts it. A chain from
 * ChainHelper.createChain(0.6f) is wrapped by three NodeBlend.blend calls, each adding one step
 * and a float, and the result is joined with a waveStep through NodeUtil.combineNodes. The
 * finished chain goes into the inherited actionChain, is bound to Director.stage, played through
 * Director.play and closed with finishBuild before build returns the scene itself.
 */
package app.ui;

/**
 * Declares no fields; actionChain, stepMode and finishBuild are inherited, and build is the only
 * override.
 */
public final class LevelTwoStage extends Scene {
  /**
   * Adds no setup of its own; the chain is only assembled when build runs.
   */
  public LevelTwoStage(final Unit3 unit) {
    super(unit);
  }

  /**
   * Innermost, the chain sets layerToggleStep(14, 1) and adds four spriteStep calls with 1363 and
   * fourth argument 14 whose fifth argument steps 0, 100, 200, 300; that is blended with
   * driftStep(14, ...) and 0.4f. Then come fadeStep(1, 0.4f), sprites 1895, 1589 and 1623,
   * moveStep(2, 0, 672, 320), sprites 1652 and 1475, and preloadStep(646) as a command ahead of
   * both playSteps with 646. The middle blend takes playStep(646, 1) and 0.6f, and the outer one
   * takes playStep(-1, 618, 0, 11, 8, 0.5f) and 1.8f.
   */
  @Override
  public final Scene build() {
    // Values set inside are reset near the end in a set order: flagStep(18, true) is added before
    // preloadStep(618) and the 618 play, and flagStep(18, false) only after waitStep(0.4f).
    // layerToggleStep(14, 1) opens the chain and layerToggleStep(16, 1) follows the 1.8f blend,
    // and both are set to 0 last, 14 before 16. The trailing beginGroup().endGroup() adds an empty
    // second group.
    this.actionChain =
        NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                                ChainHelper.createChain(0.6f)
                                                    .add(layerToggleStep(14, 1))
                                                    .add(
                                                        spriteStep(
                                                            (byte) 2,
                                                            (short) 1363,
                                                            1,
                                                            14,
                                                            0f,
                                                            0.625f,
                                                            stepMode))
                                                    .add(
                                                        spriteStep(
                                                            (byte) 2,
                                                            (short) 1363,
                                                            1,
                                                            14,
                                                            100f,
                                                            0.625f,
                                                            stepMode))
                                                    .add(
                                                        spriteStep(
                                                            (byte) 2,
                                                            (short) 1363,
                                                            1,
                                                            14,
                                                            200f,
                                                            0.625f,
                                                            stepMode))
                                                    .add(
                                                        spriteStep(
                                                            (byte) 2,
                                                            (short) 1363,
                                                            1,
                                                            14,
                                                            300f,
                                                            0.625f,
                                                            stepMode)),
                                                driftStep(
                                                    14, 2, 10, 0f, 0.032f, 0.30004883f, 0f),
                                                0.4f)
                                            .add(fadeStep(1, 0.4f))
                                            .add(
                                                spriteStep(
                                                    (byte) 2,
                                                    (short) 1895,
                                                    1,
                                                    16,
                                                    0f,
                                                    0.625f,
                                                    stepMode))
                                            .add(
                                                spriteStep(
                                                    (byte) 2,
                                                    (short) 1589,
                                                    1,
                                                    16,
                                                    416.66666f,
                                                    0.9921875f,
                                                    stepMode))
                                            .add(
                                                spriteStep(
                                                    (byte) 2,
                                                    (short) 1623,
                                                    2,
                                                    16,
                                                    616.6667f,
                                                    0.9921875f,
                                                    stepMode))
                                            .add(
                                                moveStep(
                                                    2,
                                                    0,
                                                    672f,
                                                    320f))
                                            .add(
                                                spriteStep(
                                                    (byte) 2,
                                                    (short) 1652,
                                                    1,
                                                    16,
                                                    1250f,
                                                    0.9921875f,
                                                    stepMode))
                                            .add(
                                                spriteStep(
                                                    (byte) 2,
                                                    (short) 1475,
                                                    1,
                                                    16,
                                                    1500f,
                                                    0.9921875f,
                                                    stepMode))
                                            .addCommand(preloadStep(646))
                                            .add(
                                                playStep(
                                                    -1,
                                                    646,
                                                    0,
                                                    11,
                                                    8,
                                                    0.5f)),
                                        playStep(
                                            -1,
                                            646,
                                            1,
                                            11,
                                            8,
                                            0.5f),
                                        0.6f)
                                    .addCommand(flagStep(18, true))
                                    .addCommand(preloadStep(618)),
                                playStep(-1, 618, 0, 11, 8, 0.5f), 1.8f)
                            .add(layerToggleStep(16, 1)),
                    waveStep(16, 2, 5, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
            .add(waitStep(0.4f))
            .addCommand(flagStep(18, false))
            .add(layerToggleStep(14, 0))
            .add(layerToggleStep(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
    // The owner is assigned first, so the chain is already tied to Director.stage when
    // Director.play receives it.
    this.actionChain.setOwner(Director.stage);
    Director.play(this.actionChain);
    // finishBuild runs only after the chain has been handed to Director.play.
    finishBuild();
    // Returning this lets a caller build straight off construction.
    return this;
  }
}
