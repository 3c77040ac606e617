/*
 * Builds one boss effect as a single chained actor tree on sprite sheet 291. The tree is stored as
 * the scene root, given the director's theme and displayed, and then layout is finished.
 */
package app.ui;

public final class BossEffectBuilder extends Scene {
    public BossEffectBuilder(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene buildEffect() {
        // The chain reads inside out. The innermost builder opens a group, attaches sheet 291 and
        // adds the first sprites. Each NodeBlend.blend or NodeUtil.combineNodes call then wraps
        // everything built so far in one more node; blend also takes a float (0.6, then 0.32).
        // Toggles 1 and 0 are switched off and 2 on partway through, and later the same three are
        // set back the other way, so moving an attach call changes which stage sees each state.
        // The gradient rises from 0 to 0.625 and later falls back to 0.
        ActorBuilder builder = (this).root = NodeBlend.blend(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create()
                .beginGroup()
                .attach(sheet(291))
                .add(pulse(0, 0.4F))
                .add(spriteFrame((byte) 2, (short) 1426, 1, 14, 0.0F, 0.9375F, defaultTexture))
                .add(spriteFrame((byte) 2, (short) 1497, 0, 14, 0.0F, 0.5468750F, defaultTexture))
                .add(spriteFrame((byte) 2, (short) 1376, 0, 14, 833.3333F, 0.0F, defaultTexture))
                .add(scaleTween(0, 0, 0.0F, 720.0F))
                ,
                frameSprite(-1, 291, 6, 9, 8, 0.5F), 0.6F)
                .add(pulse(1, 0.8F))
                .add(frameSprite(-1, 291, 7, 9, 11, 0.5F))
                .add(fade(2, 31, 0.0F, 0.8125F, 0.05F))
                ,
                spriteFrame((byte) 2, (short) 1425, 1, 14, 0.0F, 0.9921875F, defaultTexture)
                )
                .add(spriteFrame((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, defaultTexture))
                .add(spriteFrame((byte) 2, (short) 1475, 0, 16, 166.66667F, 0.9375F, defaultTexture))
                .add(spriteFrame((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9375F, defaultTexture))
                .add(frameSprite(-1, 291, 0, 11, 8, 0.75F))
                .add(frameSprite(-1, 291, 1, 11, 8, 0.75F))
                .add(frameSprite(-1, 291, 2, 11, 8, 0.75F))
                .add(frameSprite(-1, 291, 3, 11, 8, 0.75F))
                .add(frameSprite(-1, 291, 4, 11, 8, 0.75F))
                .add(frameSprite(-1, 291, 5, 11, 8, 0.75F))
                .add(gradient(16, 0.75F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31)))
                .add(wobble(16, 2, 6, 0.0160F, 0.0320F, -0.19995117F, 0.30004883F))
                .attach(emitter(15))
                .attach(toggle(1, false))
                .attach(toggle(0, false))
                .attach(toggle(2, true))
                ,
                shake(2, 0, 8, 0.0320F)
                )
                .add(gradient(16, 0.75F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
                ,
                fade(3, 0, 0.0F, 1.0F, 0.025F), 0.32F
                )
                .add(fade(2, 0, 1.0F, 0.0F, 0.025F))
                .add(tint(16, 0))
                .attach(toggle(1, true))
                .attach(toggle(0, true))
                .attach(toggle(2, false))
                .add(brighten(0.4F))
                .add(tint(14, 0))
                .mirror()
                .mirror()
                .mirror()
                .beginGroup()
                .mirror();
        // The finished tree gets its theme before the director displays it, and layout is finished
        // last. Returning this lets callers chain on the scene.
        builder.setTheme(Director.theme);
        Director.display(builder);
        finishLayout();
        return this;
    }
}
