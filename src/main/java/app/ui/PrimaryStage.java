/*
 * A Scene subclass built from a Unit3 that adds nothing to Scene's construction.
 */
package app.ui;

/**
 * The variant of DelegatingStage's scene for battles on grounds 0 and 1. No file gives its timeline, so it
 * plays none: it builds as the plain Scene does.
 */
public final class PrimaryStage extends Scene {
   public PrimaryStage(Unit3 unit) {
      super(unit);
   }
}
