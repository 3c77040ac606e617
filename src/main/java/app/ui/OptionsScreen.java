/*
 * Builds this screen's display graph as one fluent expression that nests combined and blended
 * builder nodes holding rings, sprites, stars, lines, an orb and emitters, then installs the
 * result as the scene's root.
 */
package app.ui;

public final class OptionsScreen extends Scene
{
    public OptionsScreen(Unit3 settings)
    {
        super(settings);
    }

    @Override
    public final Scene build()
    {
        ActorBuilder node = NodeUtil.combineNodes(NodeBlend.blend(
                NodeUtil.combineNodes(
                        ActorBuilder.create().seal().add(makeRing(14, 1)).add(makePulse(0, 0.6f)),
                        spacer(4, 0, 0.0f, 0.625f, 0.05f))
                        .add(makeSprite((byte) 2, (short) 1535, 1, 14, 0.0f, 0.8984375f, spriteSheet))
                        .add(makeSprite((byte) 2, (short) 1536, 2, 14, 0.0f, 0.8984375f, spriteSheet))
                        .add(makeStar(14, 0.5f, 0.0f, 0.5f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                        .withSlot(makeEmitter(14, true)),
                makeLine(14, 1, 1, 0.016f, 0.064f, 1.1999512f, 1.1999512f), 0.44f)
                .add(makeStar(16, 0.75f, 0.0f, 0.875f, FixedPointUtil.colorFromRgb15(0x0000))),
                makeOrb(16, 2, 5, 0.032f, 0.016f, 0.5f, 0.0f))
                .withSlot(makeEmitter(14, false))
                .add(makeStar(14, 0.5f, 0.5f, 0.0f, FixedPointUtil.colorFromRgb15(0x7FFF)))
                .add(makeLine(14, 1, 1, 0.016f, 0.064f, 1.0f, 1.0f))
                .add(makeStar(16, 0.5f, 0.875f, 0.0f, FixedPointUtil.colorFromRgb15(0x0000)))
                .add(spacer(4, 0, 0.625f, 0.0f, 0.05f)).end().seal().scaleBy(0.6f)
                .add(makeRing(14, 0)).end().seal().end();

        // The steps run in a fixed order: root is assigned first, then the node is grouped and
        // registered, and finishBuild comes last. Returning this lets the caller use the built
        // scene directly.
        root = node;
        node.setGroup(Director.rootGroup);
        Director.register(root);
        finishBuild();
        return this;
    }

}
