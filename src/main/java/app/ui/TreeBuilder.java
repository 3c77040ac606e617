/*
 * Builds a scene graph from spray, sprite, fade, ribbon and light nodes, blended and combined in a
 * fixed nesting. It stores the result as this scene's root, styles it, and hands it to Director
 * before initializing.
 */
package app.ui;

public final class TreeBuilder extends Scene {

    public TreeBuilder(Unit3 settings) {
        super(settings);
    }

    @Override
    public final Scene build() {
        // The first group combines an emitter with a spray, adds a sprite and a colour, and blends
        // one fade with a second at weight 0.2. After scaling, three closes return to the outer
        // builder, where a second sprite and ribbon are combined with a light and another ribbon.
        ActorBuilder root = NodeUtil
                .combineNodes(
                        NodeBlend.blend(
                                NodeUtil.combineNodes(
                                        ActorBuilder.create().start().add(emitter(0, 0.4f))
                                        , spray(4, 21140, 0.0f, 0.75f, .125f))
                                        .add(sprite((byte) 2, (short) 1509,
                                                1, 14, 0.0f, .859375f, texture))
                                        .attach(colorOf(0xD3))
                                        .add(fade(-1, 211, 0, 9, 0x8, .5f))
                                , fade(-1, 211, 1, 9, 0x8, .5f)
                                , .2f)
                                .add(scale(0.4f))
                                .close()
                                .close()
                                .close()
                                .start()
                                .add(sprite((byte) 2, (short) 1524,
                                        2, 16, 0.0f, .9375f, texture))
                                .add(ribbon(16, 1f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(0)))
                        , light(16, 2, 1
                                , 0.016f, .16f, 0.30004883f
                                , 0.30004883f))
                        .add(ribbon(16, 1f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(0)));

        // The last spray reverses the earlier one's 0 to 0.75 pair to 0.75 to 0, and the whole
        // tree is wrapped before use.
        root = wrap(NodeUtil.combineNodes(root, spray(4, 21140, 0.75f, 0.0f, .125f)));
        // The root is stored before styling and Director.setRoot, and initialize runs last on the
        // complete tree; returning this lets callers chain.
        this.root = root;
        root.setStyle(Director.defaultStyle);
        Director.setRoot(root);
        initialize();
        return this;
    }
}
