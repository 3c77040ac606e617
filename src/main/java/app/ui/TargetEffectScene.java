/*
 * Builds a fixed effect scene. One nested chain of builder calls combines and blends sprites,
 * icons, stars, spacers and emitters, with scaleBy(0.6f) applied at two levels, into a single
 * node. build stores that node as root, puts it in Director's root group, registers it with
 * Director and then finishes the build. Every value in the chain is a literal, so each build makes
 * the same tree; the unit given to the constructor only reaches the Scene base.
 */
package app.ui;

public final class TargetEffectScene extends Scene
{
    public TargetEffectScene(Unit3 settings)
    {
        super(settings);
    }

    @Override
    public final Scene build()
    {
        // Order in this chain matters: each add, withSlot, end, seal and scaleBy acts on the
        // builder returned by the call before it.
        ActorBuilder node = NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeUtil.combineNodes(ChainHelper.createChain(0.6f), spacer(4, 0, 0.0f, 0.75f, 0.025f))
                                .add(makeSprite((byte) 2, (short) 1782, 1, 14, 0.0f, 0.9375f, spriteSheet))
                                .add(makeSprite((byte) 2, (short) 1782, 2, 14, 250.0f, 0.625f, spriteSheet))
                                .withSlot(tileFor(531)),
                        makeIcon(-1, 531, 0, 9, 8, 0.4f), 0.24f)
                        .add(makeIcon(-1, 531, 2, 9, 8, 0.4f)).add(makeIcon(-1, 531, 1, 9, 8, 0.4f))
                        .end().end().end().seal().scaleBy(0.6f).end().seal()
                        .withSlot(makeEmitter(18, true))
                        .add(makeStar(16, 0.25f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                        .add(makeIcon(-1, 531, 4, 11, 8, 0.4f)).add(makeIcon(-1, 531, 3, 11, 8, 0.4f))
                        .add(makeSprite((byte) 2, (short) 1452, 2, 16, 166.66667f, 0.859375f, spriteSheet)),
                makeSprite((byte) 2, (short) 1358, 1, 16, 666.6667f, 0.46875f, spriteSheet))
                .add(makeStar(16, 0.25f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                .add(spacer(4, 0, 0.75f, 0.0f, 0.025f))
                .withSlot(makeEmitter(18, false)).scaleBy(0.6f)
                .end().seal().end();

        // root has to be set before it is registered, and finishBuild runs only after
        // registration; build returns this so calls can be chained.
        root = node;
        node.setGroup(Director.rootGroup);
        Director.register(root);
        finishBuild();
        return this;
    }

}
