/*
 * Builds, starts and registers a one-shot effect timeline for sprite 394: a tint rise with a dim,
 * three sound cues, frame changes, a shake, a restore and a tint back down. build stores the
 * builder in timeline, starts it on Director.manager, registers it with Director, then calls
 * finishSetup and returns itself.
 */
package app.ui;

public final class ColorLayout extends Scene {
    public ColorLayout(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder built = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginParallel().push(tintTween(4, 0, 0.0f, 0.75f, 0.075f)).push(dimTween(1, 0.4f)).end().beginParallel().push(soundTween((byte) 2, (short) 1478, 2, 16, 0.0f, 0.8984375f, soundBank)).push(soundTween((byte) 2, (short) 1472, 1, 16, 0.0f, 0.78125f, soundBank)).push(soundTween((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.9375f, soundBank)).pushCallback(spriteCallback(394)), frameTween(-1, 394, 1, 11, 8, 0.5f), 0.24f).push(visibilityTween(16, 1)).push(frameTween(-1, 394, 1, 11, 8, 0.5f)).push(frameTween(-1, 394, 0, 11, 8, 0.5f)), shakeTween(16, 2, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).push(restoreTween(0.4f)).push(visibilityTween(16, 0)), tintTween(4, 0, 0.75f, 0.0f, 0.075f));
        timeline = built;
        built.start(Director.manager);
        Director.register(timeline);
        finishSetup();
        return this;
    }
}
