/*
 * Builds one fixed scripted sequence for a Scene and starts it. build nests an ActorBuilder group
 * of sprite, move and play steps inside eight NodeBlend.blend calls, each pairing the chain so far
 * with one more playStep and a rising float, then joins a last playStep through
 * NodeUtil.combineNodes. The finished chain is stored in the inherited actionChain field, bound to
 * Director.stage, handed to Director.play and closed with finishBuild before build returns the
 * scene itself. Every step argument is a literal except the inherited stepMode, so changing the
 * sequence means editing this one expression.
 */
package app.ui;

/**
 * Declares no fields; actionChain, stepMode and finishBuild are inherited, and build is the only
 * override.
 */
public final class LevelOneStage extends Scene {
  /**
   * Adds no setup of its own; the chain is only assembled when build runs.
   */
  public LevelOneStage(final Unit3 unit) {
    super(unit);
  }

  /**
   * Outside the builder, eight blends wrap it in turn: the innermost pairs it with playStep(-1,
   * 707, 0, 11, 8, 0.4500122f) and 1.2f, and the seven outer ones each pair with playStep(-1, 707,
   * 9, 11, 8, 0.4249878f) and a float that climbs by 0.06, so 1.2 + 7 × 0.06 gives the outermost
   * 1.62f. combineNodes then adds one more playStep with third argument 9 and no float.
   * layerToggleStep(16, 1) follows the 1.2f blend, waveStep(16, ...) follows the 1.26f blend, and
   * layerToggleStep(16, 0) comes after combineNodes, just before the group closes and an empty
   * second group is added.
   */
  @Override
  public final Scene build() {
    // Read from the inside out: the ActorBuilder group opens with five spriteStep calls whose
    // fifth arguments are 83.33, 416.67, 900, 1266.67 and 2250, then moveStep(2, 1, 2080, 320),
    // then nine spriteStep calls with 1420 whose fifth argument climbs from 1250 by 83.33 each
    // (1250 + 8 × 83.33 = 1916.67), then moveStep(1, 1) with the same 2080 and 320.
    // preloadStep(707) is added through addCommand ahead of every playStep that passes 707, and
    // the builder's own playSteps use third arguments 1 to 8 and then 10, leaving 0 and 9 to the
    // blend and combine arguments.
    this.actionChain =
        NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                        NodeBlend.blend(
                                                NodeBlend.blend(
                                                        NodeBlend.blend(
                                                                NodeBlend.blend(
                                                                        NodeBlend.blend(
                                                                                ActorBuilder
                                                                                    .create()
                                                                                    .beginGroup()
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1448,
                                                                                            1,
                                                                                            16,
                                                                                            83.333336f,
                                                                                            0.546875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1448,
                                                                                            1,
                                                                                            16,
                                                                                            416.66666f,
                                                                                            0.625f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1537,
                                                                                            1,
                                                                                            16,
                                                                                            900f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1678,
                                                                                            2,
                                                                                            16,
                                                                                            1266.6666f,
                                                                                            0.390625f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1376,
                                                                                            2,
                                                                                            16,
                                                                                            2250f,
                                                                                            0f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        moveStep(
                                                                                            2, 1,
                                                                                            2080f,
                                                                                            320f))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1250f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1333.3334f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1416.6666f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1500f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1583.3334f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1666.6666f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1750f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1833.3334f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        spriteStep(
                                                                                            (byte)
                                                                                                2,
                                                                                            (short)
                                                                                                1420,
                                                                                            1,
                                                                                            16,
                                                                                            1916.6666f,
                                                                                            0.9921875f,
                                                                                            stepMode))
                                                                                    .add(
                                                                                        moveStep(
                                                                                            1, 1,
                                                                                            2080f,
                                                                                            320f))
                                                                                    .addCommand(preloadStep(707))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 1,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 2,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 3,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 4,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 5,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 6,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 7,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 8,
                                                                                            11, 8,
                                                                                            0.3250122f))
                                                                                    .add(
                                                                                        playStep(
                                                                                            -1,
                                                                                            707, 10,
                                                                                            11, 8,
                                                                                            0.4500122f)),
                                                                        playStep(
                                                                            -1,
                                                                            707,
                                                                            0,
                                                                            11,
                                                                            8,
                                                                            0.4500122f),
                                                                        1.2f)
                                                                    .add(layerToggleStep(16, 1)),
                                                                playStep(
                                                                    -1,
                                                                    707,
                                                                    9,
                                                                    11,
                                                                    8,
                                                                    0.4249878f),
                                                                1.26f)
                                                            .add(
                                                                waveStep(
                                                                    16,
                                                                    2,
                                                                    12,
                                                                    0f,
                                                                    0.032f,
                                                                    0.100097656f,
                                                                    -0.100097656f)),
                                                        playStep(
                                                            -1, 707, 9, 11, 8, 0.4249878f),
                                                        1.32f),
                                                    playStep(-1, 707, 9, 11, 8, 0.4249878f), 1.38f),
                                                playStep(-1, 707, 9, 11, 8, 0.4249878f), 1.44f),
                                            playStep(-1, 707, 9, 11, 8, 0.4249878f), 1.5f),
                                        playStep(-1, 707, 9, 11, 8, 0.4249878f), 1.56f),
                                    playStep(-1, 707, 9, 11, 8, 0.4249878f), 1.62f),
                                playStep(-1, 707, 9, 11, 8, 0.4249878f))
                            .add(layerToggleStep(16, 0))
            .endGroup()
            .beginGroup()
            .endGroup();
    // The owner is assigned first, so the chain is already tied to Director.stage when
    // Director.play receives it.
    this.actionChain.setOwner(Director.stage);
    // Plays the same object that actionChain now holds, so later reads of the field see the chain
    // that is running.
    Director.play(this.actionChain);
    // finishBuild runs only after the chain has been handed to Director.play.
    finishBuild();
    // Returning this lets a caller build straight off construction, for example new
    // LevelOneStage(unit).build().
    return this;
  }
}
