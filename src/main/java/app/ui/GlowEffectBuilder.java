/*
 * Builds a glow effect scene from one nested ActorBuilder chain, then stores that chain as the
 * scene's template, attaches it to the stage, registers it with Director and starts the scene. The
 * chain blends a builder sequence with a jitter step, and toggle, ramp and pause steps follow the
 * blend.
 */
package app.ui;

public final class GlowEffectBuilder extends Scene {
    
    public GlowEffectBuilder(final Unit3 rootActor) {
        super(rootActor);
    }

    @Override
    public final Scene buildEffect() {
        // The first ramp call passes 0.0 then 0.8125 and the closing ramp passes them reversed;
        // toggle gets 1 inside the blend and 0 after it. The inner blend pairs the three-frame
        // chain with a fourth tileFrame at weight .16f.
        final ActorBuilder glowEffect = 
            NodeUtil.combineNodes(
                NodeBlend.blend(
                    ActorBuilder.create().begin()
                        .add(blendStep( 1 , 0.4f ))
                        .end().begin()
                        .add(track( (byte)2, (short)1421 , 2, 16 , 0f, 0.9375f , interpolator ))
                        .add(track( (byte)2, (short)1424 , 1, 16 , 166.66667f, 0.703125f , interpolator ))
                        .add(track( (byte)2, (short)1475 , 2, 16 , 333.33334f, 0.9375f , interpolator ))
                        .add(ramp( 4, 0, 0.0f, 0.8125f, 0.025f ))
                        .beginWith(tileGroup( 0xA5 ))
                        .add(tileFrame( -1, 0xA5, 0 , 11 , 8, .5f ))
                        .add(tileFrame( -1, 0xA5, 1 , 11 , 8, .5f ))
                        .add(tileFrame( -1, 0xA5, 2 , 11 , 8, .5f ))
                        ,
                        
                        tileFrame( -1, 0xA5, 3 , 11 , 8, .5f ),
                        .16f
                    )
                    .add(toggle( 16, 1 ))
                    ,
                    jitter( 16, 2 , 4 , .016f, .032f, 0.39990234375f, -0.19995117187500f )
                )
                .add(toggle( 16, 0 ))
                .add(ramp( 4, 0, 0.8125f, 0f, .075f ))
                .add(pause(.4f))
                .end().begin()
                .end();
        
        // start() runs only after the template is assigned and the builder is attached and
        // registered.
        template = glowEffect;
        glowEffect.attach(Director.stage);
        Director.register(glowEffect);
        start();
        
        // Returns this scene so the caller gets the started effect back.
        return this;
    }
}
