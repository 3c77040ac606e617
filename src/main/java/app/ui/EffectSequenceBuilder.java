/*
 * Scene that, when built, schedules one timed sequence with the Director and starts itself. The
 * sequence fades in, queues a run of sound cues, applies two moveTo steps, sets flag 14, runs
 * animation 439 through two animate steps combined into one node, clears the flag and fades out.
 */
package app.ui;

public final class EffectSequenceBuilder extends Scene {
    public EffectSequenceBuilder(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        // Ten identical cues of sound 1542 are spaced 250/3 apart, from 0.0 up to 750.0, followed
        // by sound 1445 at 1083.3334 and sound 1376 at 2000.0. The first moveTo receives 1040 and
        // 960. combineNodes joins the chain ending in the first animate step with the second
        // animate step, which differs only in its third argument.
        ActorBuilder created = NodeUtil.combineNodes(ActorBuilder.create().begin().add(this.fadeIn(0, 0.4F))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 0.0F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 250.0F / 3.0F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 166.66667F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 250.0F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 333.33334F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 416.66666F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 500.0F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 583.3333F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 666.6667F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1542, 1, 14, 750.0F, 0.8984375F, owner))
                .add(soundAt((byte) 2, (short) 1445, 2, 14, 1083.3334F, 0.859375F, owner))
                .add(soundAt((byte) 2, (short) 1376, 2, 14, 2000.0F, 0.0F, owner))
                .add(moveTo(2, 0, 2080.0F / 2.0F, 1920.0F / 2.0F))
                .add(moveTo(2, 1, 1600.0F, 320.0F))
                .add(setFlag(14, 1))
                .then(animation(439))
                .add(animate(-1, 439, 0, 9, 8, 0.25F)),
                animate(-1, 439, 1, 9, 8, 0.25F))
                .add(setFlag(14, 0))
                .add(fadeOut(0.4F))
                .end().begin().end();
        // The sequence is stored on the scene, given the Director's listener and scheduled, and
        // only then is the scene started.
        sequence = created;
        created.setListener(Director.listener);
        Director.schedule(sequence);
        this.start();
        return this;
    }
}
