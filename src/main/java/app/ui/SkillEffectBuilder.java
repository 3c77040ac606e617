/*
 * Builds a skill effect as one chained actor tree on sprite sheet 603. The tree is stored as the
 * scene root, given the director's theme and displayed through the director, and then layout is
 * finished.
 */
package app.ui;

public final class SkillEffectBuilder extends Scene {
    public SkillEffectBuilder(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene buildEffect() {
        // The innermost builder opens the first group. Each combineNodes or blend call wraps
        // everything built so far in one more node, and blend also takes a float (1.2, then 1.22).
        // The first group uses sheet frames 0 and 3 and is closed and scaled by 1.42. A second
        // group then adds frames 1, 2 and 4. The opening fade from 0 to 0.8125 is matched by a
        // fade from 0.8125 back to 0 in the outermost wrap.
        ActorBuilder builder = (this).root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create()
                .beginGroup()
                .add(pulse(0, 0.25F)),
                fade(4, 0, 0.0F, 0.8125F, 0.0750F)
                )
                .add(spriteFrame((byte) 2, (short) 1483, 1, 14, 0.0F, 0.8984375F, defaultTexture)
                )
                .add(scaleTween(1, 0, 0.0F, 1024.0F)
                )
                .add(spriteFrame((byte) 2, (short) 1437, 2, 16, 1000.0F, 0.9375F, defaultTexture)
                )
                .attach(sheet(603))
                .add(frameSprite(-1, 603, 0, 9, 8, 0.5F))
                ,
                frameSprite(-1, 603, 3, 9, 8, 0.5F), 1.2F
                )
                ,
                glow(14, 2, 1, 0.0160F, 0.0320F, 2.0F, 0.0F), 1.22F
                )
                .add(pulse(1, 0.2F))
                .mirror()
                .mirror()
                .closeGroup()
                .scale(1.42F)
                .beginGroup()
                .add(spriteFrame((byte) 2, (short) 1448, 1, 16, 0.0F, 0.9375F, defaultTexture)
                )
                .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 0.0F, 0.9375F, defaultTexture)
                )
                .add(frameSprite(-1, 603, 1, 11, 8, 0.5F))
                .add(frameSprite(-1, 603, 2, 11, 8, 0.5F))
                .add(frameSprite(-1, 603, 4, 11, 8, 0.5F))
                .add(tint(14, 1))
                ,
                wobble(16, 2, 1, 0.0160F, 0.0320F, -0.19995117F, 0.19995117F)
                )
                .add(brighten(0.25F)
                )
                .add(tint(14, 0))
                ,
                fade(4, 0, 0.8125F, 0.0F, 0.0750F)
                );
        // Theme, display and layout run in that order once root is assigned, and returning this
        // allows chaining.
        builder.setTheme(Director.theme);
        Director.display(builder);
        finishLayout();
        return this;
    }
}
