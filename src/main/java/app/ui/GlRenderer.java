/*
 * Base class that only stores the owning ViewHolder, fixed at construction, for its subclasses.
 */
package app.ui;

/**
 * The GL that a ViewHolder profiles: it wraps the window's GL and belongs to the holder.
 */
public abstract class GlRenderer {
   public final ViewHolder owner;

   public GlRenderer(ViewHolder owner) {
      this.owner = owner;
   }
}
