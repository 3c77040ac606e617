/*
 * A Scene whose build makes a one-step action sequence that only pauses, attaches it to the
 * director's stage and runs it.
 */
package app.ui;

/**
 * A pause of the battle's scenes: its timeline holds the stage for the given seconds, so that the
 * scene queued after it waits.
 */
public final class FadeTask extends Scene {
    public final float seconds;
    public final Object after;

    public FadeTask(Unit3 unit, float seconds, Object after) {
        super(unit);
        this.seconds = seconds;
        this.after = after;
    }

    @Override
    public Scene build() {
        // The chain holds nothing but a pause of the given seconds, so the stage waits that long
        // before the next scene in order.
        this.chain = ActorBuilder.create().beginSequence().pushPause(this.seconds).end();
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        // The scene returned is whatever onBuilt gives, after the chain is already running.
        return this.onBuilt();
    }
}
