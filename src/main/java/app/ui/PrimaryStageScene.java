/*
 * Builds a single ActorBuilder timeline for this scene, then starts and displays it. The chain
 * opens with a group that turns layer 14 on and runs frame, sprite and position tweens for frame
 * group 483. NodeBlend.blend merges that group with a value tween, using 0.2f as the third
 * argument. A sequence then pauses 1.6, fades layer 0, recolours layer 14 and plays more 483
 * frames. It finally turns group 18 off, waits and toggles layer 14 back to 0.
 */
package app.ui;

public final class PrimaryStageScene extends Scene
{
    public PrimaryStageScene(Unit3 headScene)
    {
        super(headScene);
    }

    @Override
    public final Scene buildLayout()
    {
        // The effects come in matched pairs. valueTween(4, 8896) runs 0 to 0.75 and later 0.75 to
        // 0. colorTween on layer 14 rises 0 to 0.75 and then falls back with the same colour.
        // groupToggle(18) and layerToggle(14) are switched on near the start and off at the end.
        // Changing one half of a pair means changing the other.
        ActorBuilder layout = NodeUtil.combineNodes
                (
                        NodeBlend.blend(
                        NodeBlend.blend(
                        ActorBuilder.create().beginGroup().push(layerToggle(14, 1))
                                    .pushNested(frameGroup(483))

                                    .push(frameTween(-1, 483, 2, 0, 0, 0f))
                                    .push(frameTween(-1, 483, 0, 0, 0, 0f))

                                    .push(spriteTween((byte) 2, (short) 1869, 1, 16, 0f, 0.625f, easing))
                                    .push(positionTween(1, 1, 1040f, 288f))
                                    .push(spriteTween((byte) 2, (short) 1376, 1, 16, 1383.3334f, 0f, easing))
                                    .push(spriteTween((byte) 2, (short) 1869, 2, 14, 83.333336f, 0.3125f, easing))
                                    .push(positionTween(2, 1, 1040f, 288f))
                                    .push(spriteTween((byte) 2, (short) 1376, 2, 14, 1383.3334f, 0f, easing))
                        , valueTween(4, 8896, 0f, 0.75f, 0.05f), 0.2f)
                        .pushNested(groupToggle(18, true))

                        .endGroup().endGroup()
                                .beginSequence().pushPause(1.6f)
                                    .beginGroup().push(layerFade(0, 0.6f))
                                        .push(colorTween(14, 0.5f, 0f, 0.75f, FixedPointUtil.colorFromRgb15(23254)))

                                        .push(frameTween(-1, 483, 3, 9, 8, 0.5f))
                                        .push(frameTween(-1, 483, 1, 9, 8, 0.5f))
                        , spriteTween((byte) 2, (short) 1786, 2, 14, 83.333336f, 0.9921875f, easing), 2.4f)
                                .push(valueTween(4, 8896, 0.75f, 0f, 0.05f))
                        , colorTween(14, 0.5f, 0.75f, 0f, FixedPointUtil.colorFromRgb15(23254))
                        ).pushNested(groupToggle(18, false))

                        .push(delayTween(0.4f))
                        .push(layerToggle(14, 0))
                        .endGroup().beginGroup()
                        .endGroup();
        // root is assigned first so that the inherited field and the tree passed to display are
        // the same object. The tree is started on the manager before it is displayed, and
        // finishLayout runs last.
        root = layout;
        layout.start(director.manager);
        director.display(root);
        finishLayout();
        return this;
    } // public final Scene buildLayout
}
