/*
 * Scene that assembles one action sequence with ActorBuilder and NodeUtil.combineNodes, then
 * assigns it to its sequence field, puts it on the Director's default track, plays it and starts
 * itself. The chain has fade, sprite (id 1415) and move actions, then after a 0.4 delay three
 * effect actions from resource 185 and a sprite with id 1653. Layer switches are combined with a
 * shake action, and a fade-out follows.
 */
package app.ui;

public final class FirstStageBuilder extends Scene
{
    @Override
    public Scene buildStage()
    {
        var builder = NodeUtil.combineNodes(ActorBuilder.create().beginGroup().
                add(fadeAction(0, 0.4f)).

                endGroup().beginGroup().add(spriteAction((byte)2, (short) 1415, 1, 14, 0f, 0.9921875f, target)).
                add(moveAction(1, 1, 240f, 128f)).
                add(fadeAction(1, 0.4f)).

                parallel().delay(0.4f).beginGroup().
                use(resourceRef(185)).
                add(effectAction(-1, 185, 0, 11, 8, 0.25f)).
                add(effectAction(-1, 185, 1, 11, 8, 0.25f)).
                add(effectAction(-1, 185, 2, 11, 8, 0.25f)).
                add(spriteAction((byte)2, (short) 1653, 2, 16, 0f, 0.9921875f, target)).
                add(layerAction(16, 1)),
                shakeAction(16, 2, 1, 0f, 0.096f, -0.30004883f, 0.30004883f)).
                add(layerAction(16, 0)).
                add(fadeOutAction(0.4f)).
                endGroup().beginGroup().
                endGroup();

        // sequence is set before Director.play, which is handed that field, and start runs only
        // after playback is requested.
        sequence = builder;
        builder.setTrack(Director.defaultTrack);
        Director.play(sequence);
        start();
        return this;
    }

    public FirstStageBuilder(Unit3 config)
    {
        super(config);
    }
}
