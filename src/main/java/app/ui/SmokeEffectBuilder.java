/*
 * Builds a smoke effect scene from a 0.6 chain of smoke and spark nodes, a looped glow section and
 * a second smoke node, then installs it as the director's scene and lays it out.
 */
package app.ui;

public final class SmokeEffectBuilder extends Scene {
    public SmokeEffectBuilder(Unit3 s) { super(s); }

    @Override
    public final Scene build() {
        // The three sparks with id 1652 differ only in their fifth argument: 583.3333f, 750.0f and
        // 916.6667f.
        ActorBuilder r = NodeUtil.combineNodes(ChainHelper.createChain(0.6f)
                .add(smoke(14, 2, 20, 0.0f, 0.032f, 0.19995117f, -0.19995117f))
                .add(spark((byte) 2, (short) 1876, 1, 14, 0.0f, 0.546875f, sparkTexture))
                .add(spark((byte) 2, (short) 1652, 2, 14, 583.3333f, 0.9921875f, sparkTexture))
                .add(spark((byte) 2, (short) 1652, 2, 14, 750.0f, 0.9921875f, sparkTexture))
                .add(spark((byte) 2, (short) 1652, 2, 14, 916.6667f, 0.9921875f, sparkTexture))
                .add(spark((byte) 2, (short) 1748, 3, 14, 0.0f, 0.46875f, sparkTexture))
                .add(spark((byte) 2, (short) 1376, 3, 14, 1333.3334f, 0.0f, sparkTexture))
                .loop().setDuration(0.4f).begin().setDuration(0.6f).add(glow(16, 1)),
                smoke(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f))
                .add(glow(16, 0)).end().begin().end();
        // root is assigned before Director.setScene is called with it.
        root = r;
        r.setMusic(Director.music);
        Director.setScene(root);
        initLayout();
        return this;
    }
}
