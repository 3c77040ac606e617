/*
 * Scene whose build assembles a fixed chain of steps for a unit: a fade, three sound steps, a flag
 * set to 1, two effect steps using the loaded effect, the flag reset to 0 and a restore. The chain
 * is stored, attached to the current director and scheduled, and then the scene is finished.
 */
package app.ui;

public final class SceneBuilder3 extends Scene {
  /**
   * Creates the scene for the given unit.
   */
  public SceneBuilder3(Unit3 unit) {
    super(unit);
  }

  /**
   * Builds the action chain, hands it to the director and finishes setup.
   */
  @Override
  public final Scene build() {
      ActorBuilder chain = NodeUtil.combineNodes(ActorBuilder.create().begin()
              .then(fadeStep(1, 0.4f))
              .then(soundStep((byte) 2, (short) 1723, 2, 16, 0.0f, 0.9765625f, target))
              .then(soundStep((byte) 2, (short) 1723, 1, 16, 333.33334f, 0.390625f, target))
              .then(soundStep((byte) 2, (short) 1358, 2, 16, 1666.6666f, 0.859375f, target))
              .then(flagStep(14, 1)).attach(loadEffect(352))
              .then(effectStep(-1, 352, 0, 11, 8, 0.5f)),
              effectStep(-1, 352, 1, 11, 8, 0.5f))
              .then(flagStep(14, 0))
              .then(restoreStep(0.4f)).end().begin().end();

      actions = chain;
      chain.attachTo(Director.current);
      Director.schedule(actions);
      this.finish();
      return this;
   }
}
