/*
 * Builds and starts a scripted timeline for a forest terrain effect. The first group sets flag
 * 0x12, waits and sets state 16 to 1. The second tints, preloads and spawns effect 420, shakes,
 * and plays sounds 1470 and 1779 merged with a second 1779 call. It then holds 0.3, tints with the
 * two middle values swapped, and resets state 16 and the flag. The timeline is bound to
 * Director.stage and scheduled before start() runs, and build returns this.
 */
package app.ui;

public final class ForestTerrainPreset extends Scene {
    public ForestTerrainPreset(Unit3 world) {
        super(world);
    }

    @Override
    public final Scene build() {
        // preloadEffect is added before spawnEffect for the same id, 420.
        timeline = NodeUtil.combineNodes(ActorBuilder.create()
                                .beginGroup()
                                .add(setFlag(0x12, true))
                                .then(delay(0, 0.4f))
                                .then(setState(16, 1))
                                .endGroup()
                                .beginGroup()
                                .then(tint(0xE, 1.0f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                                .add(preloadEffect(420))
                                .then(spawnEffect(-1, 420, 0, 9, 8, 0.5f))
                                .then(shake(14,
                                        2,
                                        2,
                                        0.016f,
                                        0.128f,
                                        0.30004883f,
                                        -0.30004883f))
                                .then(playSound((byte) 0x2, (short) 1470, 1, 14, 0.0f, 0.234375f, soundSource))
                                .then(playSound((byte) 0x2, (short) 1779, 2, 14, 0.0f, 0.9375f, soundSource)),
                        playSound((byte) 0x2, (short) 1779, 2, 14, 333.33334f, 0.9375f, soundSource))
                        .then(hold(0.3f))
                        .then(tint(0xE, 1.0f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                        .then(setState(16, 0))
                        .add(setFlag(0x12, false))
                        .endGroup()
                        .beginGroup()
                        .endGroup();
        timeline.bind(Director.stage);
        Director.schedule(timeline);
        start();
        return this;
    }
}
