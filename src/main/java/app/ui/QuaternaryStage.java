/*
 * Scene subclass that adds nothing to building the base Scene for the given unit.
 */
package app.ui;

/**
 * The variant of DelegatingStage's scene for battles on grounds 6 to 8. No file gives its timeline, so it
 * plays none: it builds as the plain Scene does.
 */
public final class QuaternaryStage extends Scene {
   public QuaternaryStage(Unit3 unit) {
      super(unit);
   }
}
