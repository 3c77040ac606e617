/*
 * A scene whose enter attaches an empty timeline to the stage, plays it, starts the scene and
 * returns itself.
 */
package app.ui;

public final class TitleScene2 extends Scene {
    public TitleScene2(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene enter() {
        timeline = ActorBuilder.create().beginSequence().endSequence();
        timeline.attachTo(Director.stage);
        Director.play(timeline);
        this.start();
        return this;
    }
}
