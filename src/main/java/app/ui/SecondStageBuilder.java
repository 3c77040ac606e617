/*
 * Scene that composes an action sequence with ActorBuilder, NodeBlend.blend and nested
 * NodeUtil.combineNodes calls. It assigns the sequence, puts it on the Director's default track,
 * plays it and starts itself.
 */
package app.ui;

public final class SecondStageBuilder extends Scene
{
    @Override
    public Scene buildStage()
    {
        // Two blend calls splice sprite actions (id 1421) into the chain with 0.04 and 0.12 as
        // their third argument. After a 0.08 delay, effect actions from resource 189 run alongside
        // sprites 1703 and 1475. Layer switches are combined with a shake action, and a fade-out
        // follows.
        var builder = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(
                NodeBlend.blend(ActorBuilder.create().beginGroup(), spriteAction((byte)2, (short)1421, 2, 14, 0.0f, 0.0f, target), 0.04f).
                add(fadeAction(1, 0.4f)).
                endGroup().
                endGroup().
                parallel().delay(0.08f).beginGroup().
                use(resourceRef(189)).
                add(effectAction(-1, 189, 0, 11, 8, 0.5f)),
                spriteAction((byte)2, (short)1421, 1, 16, 83.333336f, 0.8984375f, target), 0.12f),
                effectAction(-1, 189, 2, 11, 8, 0.5f)).
                add(spriteAction((byte)2, (short)1703, 2, 16, 0.0f, 0.9375f, target)).
                add(spriteAction((byte)2, (short)1475, 1, 16, 0.0f, 0.703125f, target)).
                add(effectAction(-1, 189, 1, 11, 8, 0.5f)).
                add(layerAction(16, 1)),
                shakeAction(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).
                add(fadeOutAction(0.4f)).
                add(layerAction(16, 0)).
                endGroup().beginGroup().
                endGroup();

        // As in the other stage builder, the field is assigned before Director.play receives it,
        // and start runs last.
        sequence = builder;
        builder.setTrack(Director.defaultTrack);
        Director.play(sequence);
        start();
        return this;
    }

    public SecondStageBuilder(Unit3 config)
    {
        super(config);
    }
}
