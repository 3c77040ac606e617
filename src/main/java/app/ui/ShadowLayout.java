/*
 * Builds, starts and registers an effect timeline for sprite 719 that sets flag 18 to true in its
 * opening group and back to false near its end, bracketing the whole effect.
 */
package app.ui;

public final class ShadowLayout extends Scene {
    public ShadowLayout(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        // Inside out, the opening group plays sounds, a move tween and a dim and raises flag 18.
        // The next group tints and fades to 0.5 with colorFromRgb15(31), shows the sprite and
        // steps it through frames, with frame tweens passed to NodeBlend.blend with 0.2, 1.4, 1.6
        // and 2.6. Then come more sounds and shakes, the tint and fade back to 0, visibility off,
        // flag 18 cleared, a restore and a trailing empty group.
        ActorBuilder built = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginParallel().push(soundTween((byte) 2, (short) 1818, 0, 16, 0.0f, 0.9921875f, soundBank)).push(moveTween(0, 0, 0.0f, 800.0f)).push(soundTween((byte) 2, (short) 1376, 0, 16, 833.3333f, 0.0f, soundBank)).push(dimTween(1, 0.4f)).pushCallback(flagCallback(18, true)).end().beginParallel().push(tintTween(2, 31, 0.0f, 0.5f, 0.075f)).push(fadeTween(16, 1.25f, 0.0f, 0.5f, FixedPointUtil.colorFromRgb15(31))).push(visibilityTween(16, 1)).pushCallback(spriteCallback(719)).push(frameTween(-1, 719, 0, 11, 8, 0.25f)), frameTween(-1, 719, 2, 11, 8, 0.5f), 0.2f).push(soundTween((byte) 2, (short) 1561, 1, 16, 0.0f, 0.9921875f, soundBank)).push(soundTween((byte) 2, (short) 1907, 2, 16, 0.0f, 0.9921875f, soundBank)).push(soundTween((byte) 2, (short) 1907, 1, 16, 1333.3334f, 0.9921875f, soundBank)), frameTween(-1, 719, 1, 11, 8, 0.0f), 1.4f).push(shakeTween(16, 2, 23, 0.0f, 0.064f, 0.100097656f, -0.100097656f)), frameTween(-1, 719, 2, 11, 8, 0.5f), 1.6f), frameTween(-1, 719, 0, 11, 8, 0.0f), 2.6f).push(frameTween(-1, 719, 3, 11, 8, 0.5f)), frameTween(-1, 719, 1, 11, 8, 0.25f)).push(tintTween(2, 31, 0.5f, 0.0f, 0.075f)).push(fadeTween(16, 0.75f, 0.5f, 0.0f, FixedPointUtil.colorFromRgb15(31))), shakeTween(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).push(visibilityTween(16, 0)).pushCallback(flagCallback(18, false)).push(restoreTween(0.4f)).end().beginParallel().end();
        timeline = built;
        built.start(Director.manager);
        Director.register(timeline);
        finishSetup();
        return this;
    }
}
