/*
 * Builds a sequence of four entry groups with ActorBuilder, each opened by begin and closed by
 * end, and stores it as the scene root. It then binds the root to Director.main, registers it and
 * completes the scene.
 */
package app.ui;

public final class PipelineBuilder2 extends Scene {
    public PipelineBuilder2(Unit3 config) {
        super(config);
    }

    //Builds the nested entry groups, binds them and registers the result
    @Override
    public final Scene build() {
        // The first and third groups set flag 18 to true and then false, and pairEntry(16, 1) is
        // matched by pairEntry(16, 0). The five frameEntry calls differ only in their third
        // argument, 0 to 4. The last group is empty.
        ActorBuilder root = ActorBuilder.create()
                .begin()
                .add(timedEntry(3, 0.4f)).append(flagEntry(18, true))
                .end()
                .begin()
                .add(spriteEntry((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9921875f, spriteTarget))
                .add(spriteEntry((byte) 2, (short) 1475, 2, 16, 250.0f, 0.9375f, spriteTarget))
                .append(groupEntry(3525))
                .add(frameEntry(-1, 3525, 0, 3, 8, 1.0f / 4.0f))
                .add(frameEntry(-1, 3525, 1, 3, 8, 1.0f / 4.0f))
                .add(frameEntry(-1, 3525, 2, 3, 8, 1.0f / 4.0f))
                .add(frameEntry(-1, 3525, 3, 3, 8, 1.0f / 4.0f))
                .add(frameEntry(-1, 3525, 4, 3, 8, 1.0f / 4.0f))
                .add(motionEntry(16, 2, 12, 0.0f, 0.032f, 1.0f, 0.0f))
                .add(offsetEntry(16, 2, 1, 0.0f, 0.064f, 0.30004883f, -0.30004883f))
                .add(pairEntry(16, 1))
                .end()
                .begin()
                .add(pairEntry(16, 0))
                .add(delayEntry(0.4f))
                .append(flagEntry(18, false))
                .end()
                .begin()
                .end();
        // The field is set before registering because register is passed this.root.
        this.root = root;
        root.bindTo(Director.main);
        Director.register(this.root);
        // complete runs only after binding and registration.
        complete();
        return this;
    }
}
