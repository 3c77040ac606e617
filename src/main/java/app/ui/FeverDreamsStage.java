/*
 * A Scene that refuses every skip request and whose graph is one group sourced from a named target
 * sprite, placed on the main layer and submitted.
 */
package app.ui;

public final class FeverDreamsStage extends Scene
{
    public FeverDreamsStage(Unit3 path)
    {
        super(path);
    }

    @Override
    public final boolean canSkip(boolean request)
    {
        return false;
    }

    @Override
    public final Scene buildScene()
    {
        root = ActorBuilder.create()
                .beginGroup()
                .setSource(targetSprite("fever_dreams_target"))
                .endGroup();
        root.setLayer(Director.mainLayer);
        Director.submit(root);
        finishSetup();
        return this;
    }
}
