/*
 * Adds nothing to Scene: its only constructor passes the unit straight to Scene's constructor.
 */
package app.ui;

/**
 * The variant of DelegatingStage's scene for battles on ground 2. No file gives its timeline, so it
 * plays none: it builds as the plain Scene does.
 */
public final class SecondaryStage extends Scene {
   public SecondaryStage(Unit3 unit) {
      super(unit);
   }
}
