/*
 * Builds a looping animation scene for a unit. buildLayout assembles a node tree, stores it as
 * rootNode and attaches it under Director.root. It then registers the node with Director, starts
 * the scene and returns the scene itself.
 */
package app.ui;

public final class StageLayoutBuilder extends Scene {
    public StageLayoutBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildLayout() {
        // The first chain turns layer 18 on, sets state 16 to 1, shows groups 529 and 530, plays
        // three effects, moves two texts and animates both groups. It is blended with a fade from
        // 0 to 0.375, then scaled to 1.05 and shaken. Combined with a tween, it is followed by the
        // reverse steps: layer 18 off, a fade back to 0 and state 16 set to 0. The whole sequence
        // then loops. Groups 529 and 530 are both shown and animated, so changing one id means
        // changing both places.
        ActorBuilder node =
                NodeUtil.combineNodes(
                        NodeBlend.blend(
                                ChainHelper.createChain(0.6F)
                                        .append(toggleLayer(18, true))
                                        .add(setState(16, 1))
                                        .append(showGroup(529))
                                        .append(showGroup(530))
                                        .add(playEffect((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, labelStyle))
                                        .add(playEffect((byte) 2, (short) 1376, 1, 14, 1833.3334F, 0.8984375F, labelStyle))
                                        .add(moveText(1, 0, 0.0F, 1760.0F))
                                        .add(moveText(1, 1, 1440.0F, 320.0F))
                                        .add(playEffect((byte) 2, (short) 1535, 2, 16, 750.0F, 0.8984375F, labelStyle))
                                        .add(animateGroup(-1, 529, 0, 9, 8, 0.025024414F))
                                        .add(animateGroup(-1, 530, 0, 9, 8, 0.025024414F))
                                        .add(animateGroup(-1, 529, 1, 0, 8, 0.0F)),
                                fade(4, 0, 0.0F, 0.375F, 0.05F),
                                0.4F)
                                .add(scaleTo(1.05F))
                                .add(shake(16, 2, 15, 0.032F, 0.016F, 0.0F, 0.19995117F)),
                        tween(16, 2, 1, 0.016F, 0.352F, 0.0F, -0.6999512F))
                        .append(toggleLayer(18, false))
                        .add(fade(4, 0, 0.375F, 0.0F, 0.05F))
                        .add(setState(16, 0))
                        .close()
                        .loop()
                        .close();
        // register reads this.rootNode, so this assignment has to come before it.
        this.rootNode = node;

        node.attachTo(Director.root);

        Director.register(this.rootNode);
        // start runs only after the node is attached and registered.
        this.start();
        return this;
    }
}
