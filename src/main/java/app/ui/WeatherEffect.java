/*
 * Builds and shows a layered, animated node tree for a unit. A timed chain of textured sparks, an
 * ember, glow and pulse is scaled, flipped and given wave and shimmer. It is then blended in turn
 * with five tinted layers and combined with a sixth, before a glow mask and wave are added. build
 * stores the result as root, sets its alpha, shows it through Director and attaches the scene,
 * returning itself.
 */
package app.ui;

public final class WeatherEffect extends Scene {
    public WeatherEffect(Unit3 player) {
        super(player);
    }

    @Override
    public final Scene build() {
        // The nested blends run inside out: the chain meets the first layer with last argument
        // 0.6, and each outer blend adds the next layer at 0.8, 1.0, 1.2 and 1.4. Layers come in
        // pairs that share a colorFromRgb15 argument and swap their third and fourth arguments,
        // 0.0 and 0.75 then 0.75 and 0.0.
        final ActorBuilder created = NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                        NodeBlend.blend(
                                                NodeBlend.blend(
                                                        ChainHelper.createChain(0.6F)
                                                                .withBackground(this.loadTexture(494))
                                                                .add(this.spark((byte)2, (short)1455, 1, 14, 0.0F, 0.546875F, this.tint))
                                                                .add(this.spark((byte)2, (short)1450, 2, 14, 0.0F, 0.546875F, this.tint))
                                                                .add(this.spark((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, this.tint))
                                                                .add(this.ember(2, 1, 1120.0F, 480.0F))
                                                                .add(this.spark((byte)2, (short)1752, 1, 16, 666.6667F, 0.9921875F, this.tint))
                                                                .add(this.spark((byte)2, (short)1752, 1, 16, 1000.0F, 0.9921875F, this.tint))
                                                                .add(this.glow(494, 0, 9, 11, 0.5F, 0.0F))
                                                                .add(this.pulse(1, 0.4F))
                                                                .finish()
                                                                .scale(0.4F)
                                                                .flip()
                                                                .add(this.wave(16, 1))
                                                                .add(this.shimmer(16, 2, 16, 0.0F, 0.032F, 0.30004883F, 0.0F)),
                                                        this.layer(16, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(30)),
                                                        0.6F),
                                                this.layer(16, 0.25F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(30)),
                                                0.8F),
                                        this.layer(16, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(960)),
                                        1.0F),
                                this.layer(16, 0.25F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(960)),
                                1.2F),
                        this.layer(16, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(990)),
                        1.4F),
                this.layer(16, 0.25F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(990)))
                .add(this.glowMask(0.25F))
                .add(this.wave(16, 0))
                .reverse()
                .flip()
                .reverse();
        // root is stored first because show is handed root, not the local node.
        this.root = created;
        // The node's alpha follows Director.masterVolume at build time.
        created.setAlpha(Director.masterVolume);
        Director.show(this.root);
        // attach runs only after the node is shown; returning this lets the call be chained.
        this.attach();
        return this;
    }
}
