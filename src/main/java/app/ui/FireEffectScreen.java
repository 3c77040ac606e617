/*
 * Builds a fire scene effect from image 694: four alternating sound events, six sprite frames, two
 * identical screen shakes and a pair of markers. NodeBlend places the frames and the first shake
 * at set points in the chain. The finished timeline is attached to the stage, registered with the
 * Director and activated.
 */
package app.ui;

public final class FireEffectScreen extends Scene
{
    public FireEffectScreen(final Unit3 config) {
        super(config);
    }
    
    @Override
    public final Scene build() {
        // The blends nest from the inside out. Frame 3 joins at 0.2 and marker(16, 1) is pushed.
        // The first shake joins at 0.6, frames 4 and 0 follow, and frame 1 joins at 0.8.
        // combineNodes then adds the second shake before marker(16, 0).
        this.timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().begin().withImage(imageById(694))
                .push(soundEvent((byte) 2, (short) 1421, 1, 16, 0.0F, 0.9921875F, emitter))
                .push(soundEvent((byte) 2, (short) 1423, 2, 16, 183.33333F, 0.9921875F, emitter))
                .push(soundEvent((byte) 2, (short) 1421, 1, 16, 733.3333F, 0.9921875F, emitter))
                .push(soundEvent((byte) 2, (short) 1423, 2, 16, 833.3333F, 0.9921875F, emitter)).push(spriteFrame(-1, 694, 5, 11, 8, 0.5F))
                .push(spriteFrame(-1, 694, 2, 11, 8, 0.5F)), spriteFrame(-1, 694, 3, 11, 8, 0.5F), 0.2F).push(marker(16, 1)),
                shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 0.6F).push(spriteFrame(-1, 694, 4, 11, 8, 0.5F))
                .push(spriteFrame(-1, 694, 0, 11, 8, 0.5F)), spriteFrame(-1, 694, 1, 11, 8, 0.5F), 0.8F),
                shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).push(marker(16, 0)).end().begin().end();
        this.timeline.setTarget(Director.stage);
        Director.register(this.timeline);
        this.activate();
        return this;
    }
}
