/*
 * Builds this stage's scene graph around texture 409 using a single blend and no combine. The
 * second group holds three sprites, texture 409 as source, and flashes for frames 0 to 3. It is
 * blended with the frame 4 flash at 0.24, and lightning plus tint(16, 1) are added to the blend.
 * Vignette and tint(16, 0) sit in their own later group, followed by an empty group. The root goes
 * on the main layer, is submitted, and then finishSetup runs.
 */
package app.ui;

public final class SceneGraphStageTwo extends Scene
{
    public SceneGraphStageTwo(Unit3 path)
    {
        super(path);
    }

    @Override
    public final Scene buildScene()
    {
        root = NodeBlend.blend(ActorBuilder.create()
            .beginGroup()
                .add(pulse(1, 0.4f))
            .endGroup()
            .beginGroup()
                .add(sprite((byte) 2, (short) 1720, 1, 16, 416.66666f, 127.f / 128.0f, curve))
                .add(sprite((byte) 2, (short) 1488, 2, 16, 416.66666f, 127.f / 128.0f, curve))
                .add(sprite((byte) 2, (short) 1720, 0, 16, 416.66666f, 127.f / 128.0f, curve))
                .setSource(texture(409))
                .add(flash(-1, 409, 0, 11, 8, 1.0f * 0.5f))
                .add(flash(-1, 409, 1, 11, 8, 1.0f * 0.5f))
                .add(flash(-1, 409, 2, 11, 8, 1.0f * 0.5f))
                .add(flash(-1, 409, 3, 11, 8, 1.0f * 0.5f)),
                flash(-1, 409, 4, 11, 8, 1.0f * 0.5f), 0.24f)
            .add(lightning(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
            .add(tint(16, 1))
            .endGroup()
            .endGroup()
        .endGroup()
        .beginGroup()
            .add(vignette(0.4f))
            .add(tint(16, 0))
        .endGroup()
        .beginGroup()
        .endGroup();

        root.setLayer(Director.mainLayer);
        Director.submit(root);
        finishSetup();

        return this;
    }
}
