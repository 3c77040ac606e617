/*
 * Builds this stage's scene graph around texture 468. A pulse group comes first, then a group
 * holding a sweep, five sprites and texture 468 as source. Flashes for frames 3, 4, 2 and 1
 * follow, and that builder is blended with the frame 0 flash at 0.8. Tint(16, 1) is added to the
 * blend, and the result is combined with a lightning node. Tint 0 and a vignette are added, an
 * empty group is appended, and the root is put on the main layer, submitted and finished.
 */
package app.ui;

public final class SceneGraphStageSweepLightning extends Scene
{
    public SceneGraphStageSweepLightning(Unit3 path)
    {
        super(path);
    }

    @Override
    public final Scene buildScene()
    {
        root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create()
        .beginGroup()
            .add(pulse(1, 0.4f))
        .endGroup()
        .beginGroup()
            .add(sweep(14, 2, 3, 0.016f, 0.096f, 1.0f, 0.f))
            .add(sprite((byte) 2, (short) 1411, 1, 16, 333.33334f, 120.f / 128.f, curve))
            .add(sprite((byte) 2, (short) 1376, 1, 16, 1250.0f, 0.0f, curve))
            .add(sprite((byte) 2, (short) 1447, 2, 16, 0.0f, 100.f / 128.0f, curve))
            .add(sprite((byte) 2, (short) 1420, 1, 16, 1000.0f, 120.f / 128.f, curve))
            .add(sprite((byte) 2, (short) 1424, 2, 16, 1000.0f, 100.f / 128.0f, curve))
            .setSource(texture(468))
            .add(flash(-1, 468, 3, 11, 8, 1.0f * 0.5f))
            .add(flash(-1, 468, 4, 11, 8, 1.0f * 0.5f))
            .add(flash(-1, 468, 2, 11, 8, 1.0f * 0.5f))
            .add(flash(-1, 468, 1, 11, 8, 1.0f * 0.5f)),
            flash(-1, 468, 0, 11, 8, 1.0f * 0.5f), 0.8f)
        .add(tint(16, 1)),
        lightning(16, 2, 2, 0.0f, 0.032f, -0.19995117f, 0.19995117f))
        .add(tint(16, 0))
        .add(vignette(0.4f))
        .endGroup()
        .beginGroup()
        .endGroup();

        root.setLayer(Director.mainLayer);
        Director.submit(root);
        finishSetup();
        return this;
    }
}
