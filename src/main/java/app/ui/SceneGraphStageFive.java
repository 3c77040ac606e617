/*
 * Builds this stage's scene graph and hands it to the Director. A pulse group is followed by a
 * group with a tint, texture 297 as source, two sprites and flashes for frames 0 to 4. That
 * builder is blended with a frame 5 flash at factor 0.2, and the result is combined with a sweep
 * node. Tint 0 and a vignette are added, then an empty group closes the chain. The root is put on
 * the main layer and submitted before finishSetup runs.
 */
package app.ui;

public final class SceneGraphStageFive extends Scene
{
    public SceneGraphStageFive(Unit3 path)
    {
        super(path);
    }

    @Override
    public final Scene buildScene()
    {
        // Every flash names texture 297, the same id passed to texture() as the group's source.
        root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create()
            .beginGroup()
                .add(pulse(1, 0.4f))
            .endGroup()
            .beginGroup()
            .add(tint(14, 1))
            .setSource(texture(297))
                .add(sprite((byte) 2, (short) 1441, 1, 16, 333.33334f, 120.f / 128.0f, curve))
                .add(sprite((byte) 2, (short) 1441, 2, 16, 666.6667f, 120.f / 128.0f, curve))
                .add(flash(-1, 297, 0, 11, 8, 1.0f * 0.25f))
                .add(flash(-1, 297, 1, 11, 8, 1.0f * 0.25f))
                .add(flash(-1, 297, 2, 11, 8, 1.0f * 0.25f))
                .add(flash(-1, 297, 3, 11, 8, 1.0f * 0.25f))
                .add(flash(-1, 297, 4, 11, 8, 1.0f * 0.25f)),
                flash(-1, 297, 5, 11, 8, 1.0f * 0.25f), 0.2f),
            sweep(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.f))
            .add(tint(14, 0))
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
