/*
 * Builds a one-shot scene effect: a fade, three timed sound events, three sprite frames from image
 * 536, a screen shake and a fade back. The timeline is then attached to the stage, registered with
 * the Director and activated.
 */
package app.ui;

public final class EffectBuilderB2 extends Scene
{
    public EffectBuilderB2(final Unit3 config) {
        super(config);
    }
    
    @Override
    public final Scene build() {
        // After a 0.2 delay, combineNodes joins the shake node to the actor chain between
        // marker(16, 1) and marker(16, 0), and fadeBack closes the sequence.
        this.timeline = NodeUtil.combineNodes(ActorBuilder.create().begin().push(fade(1, 0.4F)).end().begin().push(soundEvent((byte) 2, (short) 1511, 1, 16, 166.66667F, 0.9375F, emitter)).push(soundEvent((byte) 2, (short) 1407, 2, 16, 166.66667F, 0.8984375F, emitter)).push(soundEvent((byte) 2, (short) 1376, 2, 16, 1083.3334F, 0.0F, emitter)).withImage(imageById(536)).push(spriteFrame(-1, 536, 0, 11, 8, 0.5F)).push(spriteFrame(-1, 536, 1, 11, 8, 0.25F)).push(spriteFrame(-1, 536, 2, 11, 8, 0.25F)).push(marker(16, 1)).last().delay(0.2F).begin(), shake(16, 2, 4, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).push(marker(16, 0)).push(fadeBack(0.4F)).end().begin().end();
        // The target is set before the timeline is registered, and build returns this so callers
        // can chain.
        this.timeline.setTarget(Director.stage);
        Director.register(this.timeline);
        this.activate();
        return this;
    }
}
