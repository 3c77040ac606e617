/*
 * Builds a pulse effect scene from five nested NodeBlend.blend calls, each pairing a builder chain
 * with one more tileAnim step and a weight. After the nested blends come jitter, pause, a ramp and
 * a toggle. The finished chain is then stored, attached, registered and started in the same order
 * GlowEffectBuilder uses.
 */
package app.ui;

public final class PulseEffectBuilder extends Scene {
    public PulseEffectBuilder(final Unit3 rootActor) {
        super(rootActor);
    }

    @Override
    public final Scene buildEffect() {
        // Weights grow outward: 0.2 for the innermost blend, then 0.4, 0.8, 1.0 and 1.2. Each
        // blend's second argument is tileAnim with 11, 9, while the chains add tileAnim with 9,
        // 11, so the two orders alternate. A fork with factor 0.6 opens between the second and
        // third blends. Ramp first passes 0.0 then 0.625 and at the end passes them reversed;
        // toggle goes from 1 to 0.
        final ActorBuilder pulseEffectTemplate = 
            NodeBlend.blend(
                NodeBlend.blend(
                    NodeBlend.blend(
                        NodeBlend.blend(
                            NodeBlend.blend(
                                ActorBuilder.create().begin()
                                    .add(blendStep( 0 , 0.25f ))
                                    .add(toggle( 16, 1 ))
                                    .add(ramp( 2, 0, 0.0f, 0.625f, 0.075f ))
                                    .beginWith(tileGroup(0x230))
                                    .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
                            ,
                            tileAnim( 560 , 0, 11, 9, .5f , 360 ),
                            0.2f
                        )
                        .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
                        .add(track( (byte)2, (short)1884 , 1, 14 , 0f, .78125f , interpolator ))
                        .add(pan(1,1,1280,320))
                    ,
                    tileAnim( 560 , 0, 11, 9, .5f , 360 ),
                    .4f
                )
                .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
                .add(tileAnim( 560 , 0, 11, 9, .5f , 360 ))
                .add(blendStep( 1 , 0.3f ))
                .end().end()
                .fork().setFactor(0.6f).begin()
                .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
                ,
                tileAnim( 560 , 0, 11, 9, .5f , 360 ),
                .8f
            )
            .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
        ,
        tileAnim( 560 , 0, 11, 9, .5f , 360 ),
        1.0f
        )
        .add(tileAnim( 560 , 0, 9, 11, .5f , 360 ))
        ,
        tileAnim( 560 , 0, 11, 9, .5f , 360 ),
        1.2f
        )
        .add(jitter( 16, 2, 1 , 0f , .032f, 0.10009765625f, -0.10009765625f ))
        .add(pause(0.25f))
        
        .end().end().end()
        .begin()
        .add(ramp(2,0,0.625f,0.0f,0.075f))
        .add(toggle( 16, 0 ))
        .end()
        .begin()
        .end()
        ;
        
        // Template is set before attach and register, and start() comes last.
        template = pulseEffectTemplate;
        pulseEffectTemplate.attach(Director.stage);
        Director.register(pulseEffectTemplate);
        start();
        
        // Returns this scene so the caller gets the started effect back.
        return this;
    }
}
