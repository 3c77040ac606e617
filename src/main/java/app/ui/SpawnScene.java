/*
 * Builds and starts a scripted spawn sequence for one unit. A chain created with 0.6 spawns five
 * sprites, moves the camera, spawns one more and waits 336 before two effects; it is blended with
 * a third effect at 0.2 and followed by a unit fade. That step runs in parallel with a duration of
 * 0.4 and is combined with a particle emission, followed by a scene fade and an empty closing
 * step.
 */
package app.ui;

public final class SpawnScene extends Scene {
  public SpawnScene(final Unit3 unit) {
    super(unit);
  }

  @Override
  public final Scene build() {
    (timeline = app.ui.NodeUtil.combineNodes(
        NodeBlend.blend(
            ChainHelper.createChain(0.6f)
                .append(this.spawnSprite((byte)2, (short)1408, 1, 16, 0.0f, 0.8984375f, subject))
                .append(this.spawnSprite((byte)2, (short)1376, 1, 16, 1000.0f, 0.0f, subject))
                .append(this.spawnSprite((byte)2, (short)1445, 2, 16, 416.66666f, 0.8984375f, subject))
                .append(this.spawnSprite((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, subject))
                .append(this.moveCamera(2, 0, 400.0f, 560.0f))
                .append(this.spawnSprite((byte)2, (short)1708, 1, 16, 1000.0f, 0.9375f, subject))
                .appendWait(this.waitFor(336))
                .append(this.playEffect(-1, 336, 1, 11, 8, 0.5f))
                .append(this.playEffect(-1, 336, 2, 11, 8, 0.5f)), this.playEffect(-1, 336, 0, 9, 11, 0.5f), 0.2f)
            .append(this.fadeUnit(1, 0.4f))
            .endStep()
            .endStep()
            .parallel()
            .withDuration(0.4f)
            .beginStep(), this.emitParticles(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)).append(this.fadeScene(0.4f)).endStep().beginStep().endStep()).attachTo(Director.stage);
    // The timeline is attached to the director's stage before it is played, and launch runs only
    // after play.
    Director.play(timeline);
    launch();
    return this;
  }
}
