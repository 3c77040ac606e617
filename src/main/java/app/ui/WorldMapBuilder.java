/*
 * Builds a scene sequence, then stores it as the active builder, binds it to the director's stage,
 * runs it and commits. The first group fades in. The second group plays two repeated sound steps
 * at evenly spaced offsets and animation steps on resource 573. It then sets flag 16 to 1, adds a
 * motion step, sets flag 16 to 0 and fades out. A final empty group ends the chain.
 */
package app.ui;

public final class WorldMapBuilder extends Scene {
    public WorldMapBuilder(Unit3 owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // Sound 1452 plays four times at offsets 0, 500/3, 1000/3 and 500. Sound 1420 plays nine
        // times every 250/3 from 0 to 2000/3, with two steps using a different last float.
        // combineNodes joins the chain built so far with the motion step, and its result continues
        // the chain.
        ActorBuilder builder = NodeUtil.combineNodes(ActorBuilder.create()
                .beginGroup()
                .add(fadeIn(1, 0.4f))
                .endGroup()
                .beginGroup()
                .add(soundStep((byte) 2, (short) 1452, 1, 16, 0, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1452, 1, 16, 500f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1452, 1, 16, 1000f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1452, 1, 16, 500f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 0, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 250f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 500f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 250, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 1000f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 1250f / 3f, 0.78125f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 500, 0.9375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 1750f / 3f, 0.859375f, soundSource))
                .add(soundStep((byte) 2, (short) 1420, 2, 16, 2000f / 3f, 0.859375f, soundSource))
                .use(resource(573))
                .add(animationStep(-1, 573, 0, 11, 8, 0.5f))
                .add(animationStep(-1, 573, 1, 11, 8, 0.5f))
                .add(flagStep(16, 1)),
                motionStep(16, 2, 5, 4f / 250f, 8f / 250f, 0.19995117f, -0.19995117f))
                .add(flagStep(16, 0))
                .add(fadeOut(0.4f))
                .endGroup()
                .beginGroup()
                .endGroup();
        // The field must be set first, because run receives activeBuilder rather than the local
        // variable.
        activeBuilder = builder;
        builder.bind(Director.stage);
        Director.run(activeBuilder);
        commit();
        return this;
    }
}
