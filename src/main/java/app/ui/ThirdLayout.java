/*
 * Builds a third fixed scene tree from an ActorBuilder chain wrapped in one blend and one
 * combineNodes call. It then themes the tree, installs it as the director's scene and initializes
 * it.
 */
package app.ui;

public final class ThirdLayout extends Scene {

    public ThirdLayout(Unit3 svc) { super(svc); }

    @Override
    public final Scene build() {
        // Four frames of layer 619 are used. Indices 0 to 2 are added inside the chain, index 3 is
        // the blend's second node with 0.4, and the shake is combined last.
        root = NodeUtil.combineNodes(NodeBlend.blend(
                ActorBuilder.create().group()
                        .add(pad(1, 0.4f))
                        .ungroup().group()
                        .add(sprite((byte) 2, (short) 1416, 1, 16, 0f, 0.9375f, texture))
                        .add(sprite((byte) 2, (short) 1376, 1, 16, 1166.6666f, 0f, texture))
                        .add(pattern(1, 0, 0f, 640f)).add(pattern(1, 1, 640f, 480f))
                        .add(sprite((byte) 2, (short) 1775, 2, 16, 666.6667f, 0.9375f, texture))
                        .withStyle(layerFor(619))
                        .add(frame(-1, 619, 0, 11, 8, 0.5f))
                        .add(frame(-1, 619, 1, 11, 8, 0.5f))
                        .add(frame(-1, 619, 2, 11, 8, 0.5f)),
                frame(-1, 619, 3, 11, 8, 0.5f), 0.4f).add(mask(16, 1)),
                shake(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
                .add(glow(0.4f)).add(mask(16, 0)).ungroup().group().ungroup();
        root.setTheme(Director.theme);
        Director.setScene(root);
        initialize();
        return this;
    }
}
