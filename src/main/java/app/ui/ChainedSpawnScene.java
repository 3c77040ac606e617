/*
 * Builds and starts a scripted sequence for one unit in four steps: a unit fade, then seven sprite
 * spawns (one with id 1723 and six with 1452, their third argument alternating 1 and 2) followed
 * by toggleLayer(14, 1), then a wait of 370 combined with an effect, a scene fade and
 * toggleLayer(14, 0), and finally an empty step. build returns this so the call can be chained.
 */
package app.ui;

public final class ChainedSpawnScene extends Scene {
  public ChainedSpawnScene(final Unit3 unit) {
    super(unit);
  }

  @Override
  public final Scene build() {
    (timeline = NodeUtil.combineNodes(
        ActorBuilder.create().beginStep().append(this.fadeUnit(0, 0.4f)).endStep().beginStep().append(this.spawnSprite((byte)2, (short)1723, 0, 14, 500.0f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 1, 14, 0.0f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 2, 14, 333.33334f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 1, 14, 666.6667f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 2, 14, 1000.0f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 1, 14, 1333.3334f, 0.859375f, subject)).append(this.spawnSprite((byte)2, (short)1452, 2, 14, 1666.6666f, 0.859375f, subject)).append(this.toggleLayer(14, 1)).endStep().beginStep().appendWait(this.waitFor(370)), this.playEffect(-1, 370, 0, 9, 8, 0.5f)).append(this.fadeScene(0.4f)).append(this.toggleLayer(14, 0)).endStep().beginStep().endStep()).attachTo(app.ui.Director.stage);
    // The timeline is attached to the director's stage before it is played, and launch is called
    // only after play.
    app.ui.Director.play(timeline);
    this.launch();
    return this;
  }
}
