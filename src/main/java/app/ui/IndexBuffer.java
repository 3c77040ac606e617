/*
 * Holds 16-bit vertex indices in native memory and mirrors them into an OpenGL element array
 * buffer. Writes go through a short view over the byte store and set a dirty flag. bind uploads
 * pending data, and readIndices uploads at once when the buffer is already bound. dispose frees
 * both the GL buffer and the native memory, and bind throws after that.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class IndexBuffer implements IndexData {
   public final ByteBuffer byteStore;
   public final ShortBuffer shortView;
   public int handle;
   public final int usage;
   public boolean dirty;
   public boolean bound;

   public IndexBuffer(boolean isStatic, int maxIndices) {
      this.dirty = true;
      this.bound = false;
      // Each index takes two bytes, so 100 indices need 200 bytes.
      this.byteStore = BufferUtils.newUnsafeByteBuffer(maxIndices * 2);
      // These are the GL_STATIC_DRAW and GL_DYNAMIC_DRAW usage hints.
      this.usage = isStatic ? 35044 : 35048;
      this.shortView = this.byteStore.asShortBuffer();
      // Flipping both fresh buffers leaves their limits at zero, so getNumIndices reports 0 until
      // indices are written.
      this.shortView.flip();
      this.byteStore.flip();
      this.handle = this.createBufferObject();
   }

   public IndexBuffer(int maxIndices) {
      this.dirty = true;
      this.bound = false;
      this.byteStore = BufferUtils.newUnsafeByteBuffer(maxIndices * 2);
      this.usage = 35044;
      this.shortView = this.byteStore.asShortBuffer();
      this.shortView.flip();
      this.byteStore.flip();
      this.handle = this.createBufferObject();
   }

   @Override
   public final int getNumIndices() {
      return this.shortView.limit();
   }

   @Override
   public final int getMaxIndices() {
      return this.shortView.capacity();
   }

   @Override
   public final void readIndices(int count, short[] indices) {
      this.dirty = true;
      this.shortView.clear();
      this.shortView.put(indices, 0, count);
      this.shortView.flip();
      this.byteStore.position(0);
      // The limit is counted in bytes, twice the index count, so 6 indices upload 12 bytes.
      this.byteStore.limit(count << 1);
      // When the buffer is not bound, the data stays dirty and is uploaded on the next bind.
      if (this.bound) {
         Gdx.gl.glBufferSubData(GL20.GL_ELEMENT_ARRAY_BUFFER, 0, this.byteStore.limit(), this.byteStore);
         this.dirty = false;
      }
   }

   @Override
   public final ShortBuffer getBuffer() {
      // Marked dirty because callers may write through the returned view.
      this.dirty = true;
      return this.shortView;
   }

   @Override
   public final void bind() {
      if (this.handle == 0) {
         throw new GameRuntimeException("IndexBufferObject cannot be used after it has been disposed.");
      } else {
         Gdx.gl.glBindBuffer(GL20.GL_ELEMENT_ARRAY_BUFFER, this.handle);
         if (this.dirty) {
            // The byte limit follows the short view's limit, so only the written indices are sent.
            this.byteStore.limit(this.shortView.limit() * 2);
            Gdx.gl.glBufferSubData(GL20.GL_ELEMENT_ARRAY_BUFFER, 0, this.byteStore.limit(), this.byteStore);
            this.dirty = false;
         }

         this.bound = true;
      }
   }

   @Override
   public final void unbind() {
      Gdx.gl.glBindBuffer(GL20.GL_ELEMENT_ARRAY_BUFFER, 0);
      this.bound = false;
   }

   @Override
   public final void dispose() {
      Gdx.gl.glBindBuffer(GL20.GL_ELEMENT_ARRAY_BUFFER, 0);
      Gdx.gl.glDeleteBuffer(this.handle);
      this.handle = 0;
      BufferUtils.disposeUnsafeByteBuffer(this.byteStore);
   }

   public final int createBufferObject() {
      int bufferId = Gdx.gl.glGenBuffer();
      Gdx.gl.glBindBuffer(GL20.GL_ELEMENT_ARRAY_BUFFER, bufferId);
      // Reserves the full capacity with no data; content is sent later with glBufferSubData.
      Gdx.gl.glBufferData(GL20.GL_ELEMENT_ARRAY_BUFFER, this.byteStore.capacity(), null, this.usage);
      Gdx.gl.glBindBuffer(GL20.GL_ELEMENT_ARRAY_BUFFER, 0);
      return bufferId;
   }
}
