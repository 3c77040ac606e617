/*
 * Assembles a fixed tree from an image, a blended frame, icons, overlays and spacers, joins it
 * with a shadow node, and installs the result as this scene's stage.
 */
package app.ui;

/*
 * Builds the game stage composition and shows it through the director.
 */
public final class GameStageBuilder extends Scene {

    public GameStageBuilder(Unit3 gameScene) {
        super(gameScene);
    }

    @Override
    public Scene buildStage() {
        // The blended group is packed and faded to 0.52 alpha before it is combined with the
        // shadow.
        ActorBuilder stacked = NodeUtil.combineNodes(
            NodeBlend.blend(
                ActorBuilder.create().next().with(image(305)),
                frame(305, 1, 9, 11, 0.0F, 432.0F),
                0.2F
            ).add(
                icon((byte) 2, (short) 1421, 0, 14, 0.0F, 0.859375F, style)
            ).add(
                icon((byte) 2, (short) 1722, 2, 16, 333.33334F, 0.9375F, style)
            ).add(
                icon((byte) 2, (short) 1420, 1, 16, 333.33334F, 0.390625F, style)
            ).add(
                overlay(-1, 305, 0, 11, 8, 0.5F)
            ).add(
                overlay(-1, 305, 2, 11, 8, 0.5F)
            ).add(
                overlay(-1, 305, 3, 11, 8, 0.5F)
            ).add(
                spacer(16, 1)
            ).end().end().pack().alpha(0.52F).next(),
            shadow(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
        ).add(
            spacer(16, 0)
        ).end().next().end();

        // The stage field must be set and parented to Director.root before Director.show receives
        // it, and finishBuild runs only after that.
        stage = stacked;
        stacked.setParent(Director.root);
        Director.show(stage);
        finishBuild();
        // Returning this lets callers keep using the built scene.
        return this;
    }
}
