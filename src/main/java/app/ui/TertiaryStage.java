/*
 * Only passes the unit on to Scene; it adds nothing of its own.
 */
package app.ui;

/**
 * The variant of DelegatingStage's scene for battles on grounds 3 to 5. No file gives its timeline, so it
 * plays none: it builds as the plain Scene does.
 */
public final class TertiaryStage extends Scene {
   public TertiaryStage(Unit3 unit) {
      super(unit);
   }
}
