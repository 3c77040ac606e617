/*
 * Builds this stage's scene graph around texture 247, nesting two blends inside a combine. The
 * first group opens with fade(18, true) and a pulse. The second group takes texture 247 as source
 * and is blended with the frame 0 flash at 0.12. Tint, lightning and two sprites are added to that
 * result, which is then blended with sprite 1376 at 0.18. Everything is combined with the frame 1
 * flash. A vignette, tint 0 and fade(18, false) finish the group, and the root is placed on the
 * main layer, submitted, then set up.
 */
package app.ui;

public final class SceneGraphStageSix extends Scene
{
    public SceneGraphStageSix(Unit3 path)
    {
        super(path);
    }

    @Override
    public final Scene buildScene()
    {
        // The inner blend is finished before tint(16, 1) is added, so those four adds attach to
        // the blended node rather than the raw builder.
        root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create()
        .beginGroup()
            .setSource(fade(18, true))
            .add(pulse(1, 0.4f))
        .endGroup()
        .beginGroup()
            .setSource(texture(247)),
                                    flash(-1, 247, 0, 11, 8, 1.0f * 0.25f),
                                    0.12f)
                                        .add(tint(16, 1))
                                        .add(lightning(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                                        .add(sprite((byte) 2, (short) 1426,  1, 16, 100 * 0.0f, 15.f / 16.0f, curve))
                                        .add(sprite((byte) 2, (short) 1425,  2, 16, 100 * 0.0f, 0.703125f,  curve)),
                                    sprite((byte) 2, (short) 1376, 2, 16, 100 * 10.0f, 0.0f, curve),
                                    0.18f * 1.0f),
                         flash(-1, 247, 1, 11, 8, 1.0f * 0.25f))
            .add(vignette(0.4f))
            .add(tint(16, 0))
            .setSource(fade(18, false))
        .endGroup()
        .beginGroup()
        .endGroup();

        root.setLayer(Director.mainLayer);
        Director.submit(root);
        finishSetup();
        return this;
    }
}
