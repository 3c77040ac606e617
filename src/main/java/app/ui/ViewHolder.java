/*
 * Picks a GL30 renderer when getGL30 returns non-null, otherwise GL20, then sets the default
 * profiler listener.
 */
package app.ui;

public final class ViewHolder {
   public Task source;
   public GlRenderer renderer;
   public GLProfilerListener skin;
   public boolean ready = false;

   public ViewHolder(Task gl) {
      this.source = gl;
      // The source must be a GraphicsHandler, or this cast throws ClassCastException.
      if(((GraphicsHandler)gl).getGL30() != null) {
         this.renderer = new Gl30Renderer(this, ((GraphicsHandler)gl).getGL30());
      } else {
         this.renderer = new Gl20Renderer(this, ((GraphicsHandler)gl).getGL20());
      }

      this.skin = ProfilerListeners.DEFAULT;
   }
}
