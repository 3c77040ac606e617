/*
 * Same shape as Gl20Renderer, but its gl field is a GlBufferOps.
 */
package app.ui;

/**
 * A ViewHolder's GlRenderer around a GL 3.0 context.
 */
public final class Gl30Renderer extends GlRenderer {
   public final GlBufferOps gl;

   public Gl30Renderer(ViewHolder owner, GlBufferOps gl) {
      super(owner);
      this.gl = gl;
   }
}
