/*
 * Keeps the GL20 it was built with as a public final field, beside the owner that GlRenderer
 * stores.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;

/**
 * A ViewHolder's GlRenderer around a GL 2.0 context.
 */
public final class Gl20Renderer extends GlRenderer {
   public final GL20 gl;

   public Gl20Renderer(ViewHolder owner, GL20 gl) {
      super(owner);
      this.gl = gl;
   }
}
