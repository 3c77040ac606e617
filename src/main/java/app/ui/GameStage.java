/*
 * Builds a node chain with a sprite, an animation and two tweens that go out to 0.375 and back
 * over 0.075 each, then a 0.6 pause. It styles the tree with the director's default style,
 * installs it as the director's root, and returns itself after finishing setup.
 */
package app.ui;

public final class GameStage extends Scene {
    public GameStage(Unit3 input) {
        super(input);
    }

    @Override
    public final Scene setup() {
        root = NodeUtil.combineNodes(ChainHelper.createChain(0.6F).append(
                        sprite((byte) 2, (short) 1512, 1, 14, 0.0F, 0.8984375F, spriteLayer)).attach(
                        reference(490)).append(
                        tween(4, 960, 0.0F, 0.375F, 0.075F)),
                        animation(490, 0, 9, 11, 0.25F, 0.0F))
                .append(
                        tween(4, 960, 0.375F, 0.0F, 0.075F)).close().next().pause(0.6F).close()
                .next().close();
        this.root.apply(Director.defaultStyle);
        Director.setRoot(this.root);

        finishSetup();

        return this;
    }
}
