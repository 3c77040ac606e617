/*
 * Builds its one model in the constructor, so the buffer is read once, when the reader is made.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads the model section of a model cache at the buffer's position, a model file, and builds its
 * first model with the given textures (a texture loader or an animation set); animated is null
 * when the section holds no model.
 */
public final class AnimationReader {
   public final ActionDef animated;

   public AnimationReader(ByteBuffer buffer, Object textures) {
      ModelData data = ModelData.parse(buffer);
      // Only the first mesh is built, with the file's skeleton. A section that parses to null or
      // has no meshes leaves animated null.
      this.animated = data == null || data.meshes.length == 0 ? null : ActionBuilder.getInstance().create(data.meshes[0], data.skeleton, textures, 1.0F, true, false, false);
   }
}
