/*
 * Builds and starts a scripted timeline for a plains terrain effect: a delay merged with a fade,
 * trigger 23, an animation and a fade out. Then layer 2 is shown, layers 1 and 0 are hidden, two
 * 1471 sounds play and state 14 is set to 1. Effect 403 is preloaded and spawned, merged with
 * another fade, after which the layers and state 14 are restored and the timeline holds 0.4, then
 * is bound, scheduled and started.
 */
package app.ui;

public final class PlainsTerrainPreset extends Scene {
    public PlainsTerrainPreset(Unit3 world) {
        super(world);
    }

    @Override
    public final Scene build() {
        // Each combineNodes wraps the chain built so far with one extra node: first a fade, then
        // spawnEffect, then a second fade.
        timeline = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create()
                                .beginGroup()
                                .then(delay(0, 0.4f)),
                        fade(4, 0, 0.0f, 0.9375f, 0.05f))
                        .add(trigger(23))
                        .then(animate(4,
                                0,
                                1,
                                1.92f))
                        .then(fade(4, 0, 0.9375f, 0.0f, 0.05f))
                        .add(setLayerVisible(2, true))
                        .add(setLayerVisible(1, false))
                        .add(setLayerVisible(0, false))
                        .then(playSound((byte) 0x2, (short) 1471, 1, 14, 333.33334f, 0.8984375f, soundSource))
                        .then(playSound((byte) 0x2, (short) 1471, 2, 14, 833.3333f, 0.3125f, soundSource))
                        .then(setState(14, 1))
                        .add(preloadEffect(403)),
                        spawnEffect(-1, 403, 0, 9, 8, 0.5f)),
                fade(4, 0, 0.0f, 0.9375f, 0.05f))
                .then(fade(4, 0, 0.9375f, 0.0f, 0.05f))
                .add(setLayerVisible(1, true))
                .add(setLayerVisible(0, true))
                .add(setLayerVisible(2, false))
                .then(setState(14, 0))
                .then(hold(0.4f))
                .endGroup()
                .beginGroup()
                .endGroup();
        timeline.bind(Director.stage);
        Director.schedule(timeline);
        start();
        return this;
    }
}
