/*
 * Subclasses supply init and render, and the caller uses the flags below to run init once and to
 * start the fade-out.
 */
package app.ui;

/**
 * A weather effect that the map renderer draws over the map. It is set up once, on its first
 * draw, and starts shown or fades in; once replaced it fades out while the new one fades in.
 */
public abstract class OverlayBase {
   public final Weather type;
   /** Shown at full strength from the start, instead of fading in. */
   public final boolean startVisible;
   /**
    * True once init has run; nothing in this class sets it, so the caller that runs init has to
    * set it.
    */
   public boolean initialized;
   /** Set when another weather replaced this one: it fades out. */
   public boolean fading;

   public OverlayBase(Weather type, boolean startVisible) {
      this.type = type;
      this.startVisible = startVisible;
   }

   /** Sets the effect up; called once, before its first draw. */
   public void init() {
   }

   /** Draws the effect for this frame and steps its fade. */
   public void render(Renderer batch) {
   }
}
