/*
 * Builds and runs a layered tween timeline for this scene. It fades layer 0 and then drives
 * sprites on layers 14 and 16. Four nested NodeBlend.blend calls each merge one extra tween into
 * the chain: a wave on 14, frame group 677, a sway on 16 and a sprite on 14. Layer 16 is toggled
 * on, and layer 14 is set to mode 3, for the middle of the run. At the end, layer 16 is toggled to
 * 0 and layer 14 is set to mode 4.
 */
package app.ui;

public final class SecondaryStageScene extends Scene
{
    public SecondaryStageScene(Unit3 headScene)
    {
        super(headScene);
    }

    @Override
    public final Scene buildLayout()
    {
        // The blend arguments grow from the innermost call to the outermost: 0.32, 0.56, 0.96 and
        // then 1.36. Moving a tween between nesting levels changes which of these values applies
        // to it.
        ActorBuilder layout = NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                    NodeBlend.blend(
                                        ActorBuilder.create()
                                                .beginGroup().push(layerFade(0, 0.4f))
                                            .endGroup().beginGroup()
                                                .push(spriteTween((byte) 2, (short) 1450, 1, 14, 0f, 0.9921875f, easing))
                                                .push(positionTween(1, 0, 0f, 400f))
                                                .push(positionTween(1, 1, 0f, 400f))
                                                .push(spriteTween((byte) 2, (short) 1376, 1, 14, 416.66666f, 0f, easing))
                                                .push(spriteTween((byte) 2, (short) 0, 2, 14, 0f, 0.9921875f, easing))
                                    , waveTween(14, 2, 4, 0.0f, 0.032f, 2.0f, 0f), 0.32f)
                                .push(layerMode(14, 3)).push(layerToggle(16, 1))
                                     .push(layerFade(1, 0.4f))
                                    .push(spriteTween((byte) 2, (short) 1420, 2, 16, 250f, 0.9921875f, easing))
                                    .push(spriteTween((byte) 2, (short) 1420, 2, 16, 333.33334f, 0.9921875f, easing))
                                    .pushNested(frameGroup(677))
                                , frameTween(-1, 677, 0, 11, 8, 0.5f), 0.56f)
                            , swayTween(16, 2, 1, 0.0f, 0.064f, 0.30004883f, -0.30004883f), 0.96f)
                            .push(delayTween(0.4f))
                        , spriteTween((byte) 2, (short) 1637, 1, 14, 250f, 0.9921875f, easing), 1.36f)
                    .push(waveTween(14, 2, 2, 0f, 0.032f, 2.0f, 0f))
                    .push(layerToggle(16, 0)).push(layerMode(14, 4))
                .endGroup().endGroup().endGroup()
                .beginGroup().endGroup();
        // The finish follows the same order as the other stage scene: store root, start it on the
        // director's manager, display it, then finishLayout.
        root = layout;
        layout.start(director.manager);
        director.display(root);
        finishLayout();
        return this;
    }
}
