/*
 * Implements libGDX's GL20 interface by forwarding each call to LWJGL's static GL11 to GL30
 * classes, taking each function from the class for the GL version that introduced it. Most methods
 * pass their arguments through unchanged. The real work is in the Buffer-taking methods, which
 * dispatch on the buffer's concrete type to the matching LWJGL overload. They drop explicit counts
 * and sizes because LWJGL reads them from the buffer's position and limit. Array-based uniform
 * setters copy into the scratch buffers held in floatBuffer and intBuffer, which every such call
 * reuses, and all calls need a current GL context on the calling thread.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

/**
 * The GL20 functions on the desktop's OpenGL through LWJGL; GlFramebufferBackend adds the GL 3.0
 * calls on top.
 */
public class GlCoreBackend implements GL20 {
   /**
    * Scratch buffer behind toFloatBuffer; it stays null until the first float-array uniform call,
    * then only ever grows.
    */
   public FloatBuffer floatBuffer;
   /**
    * Same role for toIntBuffer and the int-array uniform setters.
    */
   public IntBuffer intBuffer;

   public void glActiveTexture(int a0) {
      GL13.glActiveTexture(a0);
   }

   public void glBindTexture(int a0, int a1) {
      GL11.glBindTexture(a0, a1);
   }

   public void glBlendFunc(int a0, int a1) {
      GL11.glBlendFunc(a0, a1);
   }

   public void glClear(int a0) {
      GL11.glClear(a0);
   }

   public void glClearColor(float a0, float a1, float a2, float a3) {
      GL11.glClearColor(a0, a1, a2, a3);
   }

   public void glClearStencil(int a0) {
      GL11.glClearStencil(a0);
   }

   public void glColorMask(boolean a0, boolean a1, boolean a2, boolean a3) {
      GL11.glColorMask(a0, a1, a2, a3);
   }

   public void glCopyTexImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
      GL11.glCopyTexImage2D(a0, a1, a2, a3, a4, a5, a6, a7);
   }

   public void glCopyTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
      GL11.glCopyTexSubImage2D(a0, a1, a2, a3, a4, a5, a6, a7);
   }

   public void glCullFace(int a0) {
      GL11.glCullFace(a0);
   }

   public void glDepthFunc(int a0) {
      GL11.glDepthFunc(a0);
   }

   public void glDepthMask(boolean a0) {
      GL11.glDepthMask(a0);
   }

   public void glDisable(int a0) {
      GL11.glDisable(a0);
   }

   public void glDrawArrays(int a0, int a1, int a2) {
      GL11.glDrawArrays(a0, a1, a2);
   }

   public void glEnable(int a0) {
      GL11.glEnable(a0);
   }

   public void glFinish() {
      GL11.glFinish();
   }

   public void glFlush() {
      GL11.glFlush();
   }

   public void glFrontFace(int a0) {
      GL11.glFrontFace(a0);
   }

   public int glGetError() {
      return GL11.glGetError();
   }

   public void glGetIntegerv(int a0, IntBuffer a1) {
      GL11.glGetIntegerv(a0, a1);
   }

   public String glGetString(int a0) {
      return GL11.glGetString(a0);
   }

   public void glHint(int a0, int a1) {
      GL11.glHint(a0, a1);
   }

   public void glLineWidth(float a0) {
      GL11.glLineWidth(a0);
   }

   public void glPixelStorei(int a0, int a1) {
      GL11.glPixelStorei(a0, a1);
   }

   public void glPolygonOffset(float a0, float a1) {
      GL11.glPolygonOffset(a0, a1);
   }

   public void glScissor(int a0, int a1, int a2, int a3) {
      GL11.glScissor(a0, a1, a2, a3);
   }

   public void glStencilFunc(int a0, int a1, int a2) {
      GL11.glStencilFunc(a0, a1, a2);
   }

   public void glStencilMask(int a0) {
      GL11.glStencilMask(a0);
   }

   public void glStencilOp(int a0, int a1, int a2) {
      GL11.glStencilOp(a0, a1, a2);
   }

   public void glTexParameterf(int a0, int a1, float a2) {
      GL11.glTexParameterf(a0, a1, a2);
   }

   public void glViewport(int a0, int a1, int a2, int a3) {
      GL11.glViewport(a0, a1, a2, a3);
   }

   public void glAttachShader(int a0, int a1) {
      org.lwjgl.opengl.GL20.glAttachShader(a0, a1);
   }

   public void glBindBuffer(int a0, int a1) {
      GL15.glBindBuffer(a0, a1);
   }

   public void glBindFramebuffer(int a0, int a1) {
      // Framebuffer and renderbuffer calls go to the GL30 entry points, so they resolve to the
      // core 3.0 functions rather than an extension.
      GL30.glBindFramebuffer(a0, a1);
   }

   public void glBindRenderbuffer(int a0, int a1) {
      GL30.glBindRenderbuffer(a0, a1);
   }

   public void glBlendColor(float a0, float a1, float a2, float a3) {
      GL14.glBlendColor(a0, a1, a2, a3);
   }

   public void glBlendEquation(int a0) {
      GL14.glBlendEquation(a0);
   }

   public void glBlendEquationSeparate(int a0, int a1) {
      org.lwjgl.opengl.GL20.glBlendEquationSeparate(a0, a1);
   }

   public void glBlendFuncSeparate(int a0, int a1, int a2, int a3) {
      GL14.glBlendFuncSeparate(a0, a1, a2, a3);
   }

   public int glCheckFramebufferStatus(int a0) {
      return GL30.glCheckFramebufferStatus(a0);
   }

   public void glCompileShader(int a0) {
      org.lwjgl.opengl.GL20.glCompileShader(a0);
   }

   public int glCreateProgram() {
      return org.lwjgl.opengl.GL20.glCreateProgram();
   }

   public int glCreateShader(int a0) {
      return org.lwjgl.opengl.GL20.glCreateShader(a0);
   }

   public void glDeleteProgram(int a0) {
      org.lwjgl.opengl.GL20.glDeleteProgram(a0);
   }

   public void glDeleteShader(int a0) {
      org.lwjgl.opengl.GL20.glDeleteShader(a0);
   }

   public void glDetachShader(int a0, int a1) {
      org.lwjgl.opengl.GL20.glDetachShader(a0, a1);
   }

   public void glDisableVertexAttribArray(int a0) {
      org.lwjgl.opengl.GL20.glDisableVertexAttribArray(a0);
   }

   public void glEnableVertexAttribArray(int a0) {
      org.lwjgl.opengl.GL20.glEnableVertexAttribArray(a0);
   }

   public void glFramebufferRenderbuffer(int a0, int a1, int a2, int a3) {
      GL30.glFramebufferRenderbuffer(a0, a1, a2, a3);
   }

   public void glFramebufferTexture2D(int a0, int a1, int a2, int a3, int a4) {
      GL30.glFramebufferTexture2D(a0, a1, a2, a3, a4);
   }

   public void glGenerateMipmap(int a0) {
      GL30.glGenerateMipmap(a0);
   }

   public String glGetActiveAttrib(int a0, int a1, IntBuffer a2, IntBuffer a3) {
      // LWJGL writes the attribute's size into a2 and its type into a3, at their current
      // positions, and returns the name as a String; glGetActiveUniform below works the same way.
      return org.lwjgl.opengl.GL20.glGetActiveAttrib(a0, a1, a2, a3);
   }

   public String glGetActiveUniform(int a0, int a1, IntBuffer a2, IntBuffer a3) {
      return org.lwjgl.opengl.GL20.glGetActiveUniform(a0, a1, a2, a3);
   }

   public void glGetBufferParameteriv(int a0, int a1, IntBuffer a2) {
      GL15.glGetBufferParameteriv(a0, a1, a2);
   }

   public void glGetFloatv(int a0, FloatBuffer a1) {
      GL11.glGetFloatv(a0, a1);
   }

   public void glGetFramebufferAttachmentParameteriv(int a0, int a1, int a2, IntBuffer a3) {
      GL30.glGetFramebufferAttachmentParameteriv(a0, a1, a2, a3);
   }

   public void glGetProgramiv(int a0, int a1, IntBuffer a2) {
      org.lwjgl.opengl.GL20.glGetProgramiv(a0, a1, a2);
   }

   public String glGetProgramInfoLog(int a0) {
      return org.lwjgl.opengl.GL20.glGetProgramInfoLog(a0);
   }

   public void glGetRenderbufferParameteriv(int a0, int a1, IntBuffer a2) {
      GL30.glGetRenderbufferParameteriv(a0, a1, a2);
   }

   public void glGetShaderiv(int a0, int a1, IntBuffer a2) {
      org.lwjgl.opengl.GL20.glGetShaderiv(a0, a1, a2);
   }

   public String glGetShaderInfoLog(int a0) {
      return org.lwjgl.opengl.GL20.glGetShaderInfoLog(a0);
   }

   public void glGetTexParameterfv(int a0, int a1, FloatBuffer a2) {
      GL11.glGetTexParameterfv(a0, a1, a2);
   }

   public void glGetTexParameteriv(int a0, int a1, IntBuffer a2) {
      GL11.glGetTexParameteriv(a0, a1, a2);
   }

   public void glGetUniformfv(int a0, int a1, FloatBuffer a2) {
      org.lwjgl.opengl.GL20.glGetUniformfv(a0, a1, a2);
   }

   public void glGetUniformiv(int a0, int a1, IntBuffer a2) {
      org.lwjgl.opengl.GL20.glGetUniformiv(a0, a1, a2);
   }

   public void glGetVertexAttribfv(int a0, int a1, FloatBuffer a2) {
      org.lwjgl.opengl.GL20.glGetVertexAttribfv(a0, a1, a2);
   }

   public void glGetVertexAttribiv(int a0, int a1, IntBuffer a2) {
      org.lwjgl.opengl.GL20.glGetVertexAttribiv(a0, a1, a2);
   }

   public boolean glIsBuffer(int a0) {
      return GL15.glIsBuffer(a0);
   }

   public boolean glIsEnabled(int a0) {
      return GL11.glIsEnabled(a0);
   }

   public boolean glIsFramebuffer(int a0) {
      return GL30.glIsFramebuffer(a0);
   }

   public boolean glIsProgram(int a0) {
      return org.lwjgl.opengl.GL20.glIsProgram(a0);
   }

   public boolean glIsRenderbuffer(int a0) {
      return GL30.glIsRenderbuffer(a0);
   }

   public boolean glIsShader(int a0) {
      return org.lwjgl.opengl.GL20.glIsShader(a0);
   }

   public boolean glIsTexture(int a0) {
      return GL11.glIsTexture(a0);
   }

   public void glLinkProgram(int a0) {
      org.lwjgl.opengl.GL20.glLinkProgram(a0);
   }

   public void glRenderbufferStorage(int a0, int a1, int a2, int a3) {
      GL30.glRenderbufferStorage(a0, a1, a2, a3);
   }

   public void glSampleCoverage(float a0, boolean a1) {
      GL13.glSampleCoverage(a0, a1);
   }

   public void glStencilFuncSeparate(int a0, int a1, int a2, int a3) {
      org.lwjgl.opengl.GL20.glStencilFuncSeparate(a0, a1, a2, a3);
   }

   public void glStencilMaskSeparate(int a0, int a1) {
      org.lwjgl.opengl.GL20.glStencilMaskSeparate(a0, a1);
   }

   public void glStencilOpSeparate(int a0, int a1, int a2, int a3) {
      org.lwjgl.opengl.GL20.glStencilOpSeparate(a0, a1, a2, a3);
   }

   public void glTexParameterfv(int a0, int a1, FloatBuffer a2) {
      GL11.glTexParameterfv(a0, a1, a2);
   }

   public void glTexParameteri(int a0, int a1, int a2) {
      GL11.glTexParameteri(a0, a1, a2);
   }

   public void glTexParameteriv(int a0, int a1, IntBuffer a2) {
      GL11.glTexParameteriv(a0, a1, a2);
   }

   public void glUniform1f(int a0, float a1) {
      org.lwjgl.opengl.GL20.glUniform1f(a0, a1);
   }

   public void glUniform1i(int a0, int a1) {
      org.lwjgl.opengl.GL20.glUniform1i(a0, a1);
   }

   public void glUniform2f(int a0, float a1, float a2) {
      org.lwjgl.opengl.GL20.glUniform2f(a0, a1, a2);
   }

   public void glUniform2i(int a0, int a1, int a2) {
      org.lwjgl.opengl.GL20.glUniform2i(a0, a1, a2);
   }

   public void glUniform3f(int a0, float a1, float a2, float a3) {
      org.lwjgl.opengl.GL20.glUniform3f(a0, a1, a2, a3);
   }

   public void glUniform3i(int a0, int a1, int a2, int a3) {
      org.lwjgl.opengl.GL20.glUniform3i(a0, a1, a2, a3);
   }

   public void glUniform4f(int a0, float a1, float a2, float a3, float a4) {
      org.lwjgl.opengl.GL20.glUniform4f(a0, a1, a2, a3, a4);
   }

   public void glUniform4i(int a0, int a1, int a2, int a3, int a4) {
      org.lwjgl.opengl.GL20.glUniform4i(a0, a1, a2, a3, a4);
   }

   public void glUseProgram(int a0) {
      org.lwjgl.opengl.GL20.glUseProgram(a0);
   }

   public void glValidateProgram(int a0) {
      org.lwjgl.opengl.GL20.glValidateProgram(a0);
   }

   public void glVertexAttrib1f(int a0, float a1) {
      org.lwjgl.opengl.GL20.glVertexAttrib1f(a0, a1);
   }

   public void glVertexAttrib1fv(int a0, FloatBuffer a1) {
      org.lwjgl.opengl.GL20.glVertexAttrib1fv(a0, a1);
   }

   public void glVertexAttrib2f(int a0, float a1, float a2) {
      org.lwjgl.opengl.GL20.glVertexAttrib2f(a0, a1, a2);
   }

   public void glVertexAttrib2fv(int a0, FloatBuffer a1) {
      org.lwjgl.opengl.GL20.glVertexAttrib2fv(a0, a1);
   }

   public void glVertexAttrib3f(int a0, float a1, float a2, float a3) {
      org.lwjgl.opengl.GL20.glVertexAttrib3f(a0, a1, a2, a3);
   }

   public void glVertexAttrib3fv(int a0, FloatBuffer a1) {
      org.lwjgl.opengl.GL20.glVertexAttrib3fv(a0, a1);
   }

   public void glVertexAttrib4f(int a0, float a1, float a2, float a3, float a4) {
      org.lwjgl.opengl.GL20.glVertexAttrib4f(a0, a1, a2, a3, a4);
   }

   public void glVertexAttrib4fv(int a0, FloatBuffer a1) {
      org.lwjgl.opengl.GL20.glVertexAttrib4fv(a0, a1);
   }

   public void glClearDepthf(float depth) {
      // GL11.glClearDepth takes a double, so the float widens exactly; glDepthRangef below does
      // the same for both bounds.
      GL11.glClearDepth(depth);
   }

   public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer data) {
      // imageSize is not forwarded, because LWJGL sends the ByteBuffer's remaining() bytes, so
      // position and limit must frame exactly the compressed image. Every other type, and null
      // too, reaches the else branch, and null then fails with NullPointerException on getClass.
      if (data instanceof ByteBuffer) {
         GL13.glCompressedTexImage2D(target, level, internalformat, width, height, border, (ByteBuffer)data);
      } else {
         throw new GameRuntimeException("Can't use " + data.getClass().getName() + " with this method. Use ByteBuffer instead.");
      }
   }

   public void glCompressedTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int imageSize, Buffer data) {
      // Casts without a check, so a buffer that is not a ByteBuffer fails with ClassCastException;
      // as above, the byte count comes from remaining() and not from imageSize.
      GL13.glCompressedTexSubImage2D(target, level, xoffset, yoffset, width, height, format, (ByteBuffer)data);
   }

   public void glDeleteTextures(int n, IntBuffer textures) {
      // n is not passed on, because LWJGL deletes every name between the buffer's position and
      // limit; the other n-taking gen and delete methods here follow the same rule.
      GL11.glDeleteTextures(textures);
   }

   public void glDeleteTexture(int texture) {
      // Uses LWJGL's single-name overload, so deleting one texture needs no buffer.
      GL11.glDeleteTextures(texture);
   }

   public void glDepthRangef(float zNear, float zFar) {
      GL11.glDepthRange(zNear, zFar);
   }

   public void glDrawElements(int mode, int count, int type, Buffer indices) {
      // Each branch narrows the limit to position + count, so LWJGL, which draws remaining()
      // indices, draws exactly count of them, then restores the old limit so the caller's buffer
      // is left as it was. Example: position 6 and count 12 set the limit to 18 and draw indices 6
      // to 17. If position + count exceeds capacity, limit() throws IllegalArgumentException
      // before anything is drawn.
      if (indices instanceof ShortBuffer && type == GL_UNSIGNED_SHORT) {
         ShortBuffer sb = (ShortBuffer)indices;
         int position = sb.position();
         int oldLimit = sb.limit();
         sb.limit(position + count);
         GL11.glDrawElements(mode, sb);
         sb.limit(oldLimit);
      } else if (indices instanceof ByteBuffer && type == GL_UNSIGNED_SHORT) {
         // A ByteBuffer holding 16-bit indices is viewed as shorts. The view starts at the byte
         // buffer's position, count is measured in shorts, and the limit change stays on the view,
         // never on the byte buffer.
         ShortBuffer sb = ((ByteBuffer)indices).asShortBuffer();
         int position = sb.position();
         int oldLimit = sb.limit();
         sb.limit(position + count);
         GL11.glDrawElements(mode, sb);
         sb.limit(oldLimit);
      } else if (indices instanceof ByteBuffer && type == GL_UNSIGNED_BYTE) {
         ByteBuffer bb = (ByteBuffer)indices;
         int position = bb.position();
         int oldLimit = bb.limit();
         bb.limit(position + count);
         GL11.glDrawElements(mode, bb);
         bb.limit(oldLimit);
      } else if (indices instanceof IntBuffer && type == GL_UNSIGNED_INT) {
         IntBuffer ib = (IntBuffer)indices;
         int position = ib.position();
         int oldLimit = ib.limit();
         ib.limit(position + count);
         GL11.glDrawElements(mode, ib);
         ib.limit(oldLimit);
      } else {
         // Any other pairing of buffer class and index type throws; a null buffer also lands here
         // and fails with NullPointerException on getClass.
         throw new GameRuntimeException("Can't use " + indices.getClass().getName() + " with this method. Use ShortBuffer, ByteBuffer or IntBuffer instead.");
      }
   }

   public void glDrawElements(int mode, int count, int type, int indices) {
      // Here indices is a byte offset into the bound GL_ELEMENT_ARRAY_BUFFER rather than client
      // memory, and count is passed through unchanged.
      GL11.glDrawElements(mode, count, type, indices);
   }

   public void glGenTextures(int n, IntBuffer textures) {
      // Fills every slot from position to limit with a new texture name; n is not passed on.
      GL11.glGenTextures(textures);
   }

   public int glGenTexture() {
      return GL11.glGenTextures();
   }

   public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
      // The branch only chooses the LWJGL overload for the element type; GL writes width × height
      // pixels of the given format and type starting at the buffer's position.
      if (pixels instanceof ByteBuffer) {
         GL11.glReadPixels(x, y, width, height, format, type, (ByteBuffer)pixels);
      } else if (pixels instanceof ShortBuffer) {
         GL11.glReadPixels(x, y, width, height, format, type, (ShortBuffer)pixels);
      } else if (pixels instanceof IntBuffer) {
         GL11.glReadPixels(x, y, width, height, format, type, (IntBuffer)pixels);
      } else if (pixels instanceof FloatBuffer) {
         GL11.glReadPixels(x, y, width, height, format, type, (FloatBuffer)pixels);
      } else {
         throw new GameRuntimeException("Can't use " + pixels.getClass().getName() + " with this method. Use ByteBuffer, ShortBuffer, IntBuffer or FloatBuffer instead.");
      }
   }

   public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
      // A null cast to ByteBuffer selects one LWJGL overload, so GL allocates the texture's
      // storage without uploading any pixels, for example for a texture that will be rendered
      // into.
      if (pixels == null) {
         GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ByteBuffer)null);
      } else if (pixels instanceof ByteBuffer) {
         GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ByteBuffer)pixels);
      } else if (pixels instanceof ShortBuffer) {
         GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ShortBuffer)pixels);
      } else if (pixels instanceof IntBuffer) {
         GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (IntBuffer)pixels);
      } else if (pixels instanceof FloatBuffer) {
         GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (FloatBuffer)pixels);
      } else {
         throw new GameRuntimeException("Can't use " + pixels.getClass().getName() + " with this method. Use ByteBuffer, ShortBuffer, IntBuffer or FloatBuffer instead.");
      }
   }

   public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) {
      // Unlike glTexImage2D there is no null case: a null buffer fails with NullPointerException
      // on getClass.
      if (pixels instanceof ByteBuffer) {
         GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (ByteBuffer)pixels);
      } else if (pixels instanceof ShortBuffer) {
         GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (ShortBuffer)pixels);
      } else if (pixels instanceof IntBuffer) {
         GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (IntBuffer)pixels);
      } else if (pixels instanceof FloatBuffer) {
         GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (FloatBuffer)pixels);
      } else {
         throw new GameRuntimeException("Can't use " + pixels.getClass().getName() + " with this method. Use ByteBuffer, ShortBuffer, IntBuffer or FloatBuffer instead.");
      }
   }

   public void glBindAttribLocation(int program, int index, String name) {
      org.lwjgl.opengl.GL20.glBindAttribLocation(program, index, name);
   }

   public void glBufferData(int target, int size, Buffer data, int usage) {
      // With null data only size is used, giving size bytes of uninitialised storage. With a
      // buffer, size is ignored and the byte count is remaining() times the element size, so a
      // FloatBuffer with 10 remaining uploads 40 bytes. A Buffer of any other subclass matches no
      // branch and the method returns without a GL call.
      if (data == null) {
         GL15.glBufferData(target, size, usage);
      } else if (data instanceof ByteBuffer) {
         GL15.glBufferData(target, (ByteBuffer)data, usage);
      } else if (data instanceof IntBuffer) {
         GL15.glBufferData(target, (IntBuffer)data, usage);
      } else if (data instanceof FloatBuffer) {
         GL15.glBufferData(target, (FloatBuffer)data, usage);
      } else if (data instanceof ShortBuffer) {
         GL15.glBufferData(target, (ShortBuffer)data, usage);
      }
   }

   public void glBufferSubData(int target, int offset, int size, Buffer data) {
      // size is ignored here too: offset is in bytes, and the length comes from the buffer's
      // remaining elements. Other Buffer subclasses return without a GL call.
      if (data == null) {
         throw new GameRuntimeException("Using null for the data not possible, blame LWJGL");
      } else if (data instanceof ByteBuffer) {
         GL15.glBufferSubData(target, offset, (ByteBuffer)data);
      } else if (data instanceof IntBuffer) {
         GL15.glBufferSubData(target, offset, (IntBuffer)data);
      } else if (data instanceof FloatBuffer) {
         GL15.glBufferSubData(target, offset, (FloatBuffer)data);
      } else if (data instanceof ShortBuffer) {
         GL15.glBufferSubData(target, offset, (ShortBuffer)data);
      }
   }

   public void glDeleteBuffer(int buffer) {
      GL15.glDeleteBuffers(buffer);
   }

   public void glDeleteBuffers(int n, IntBuffer buffers) {
      GL15.glDeleteBuffers(buffers);
   }

   public void glDeleteFramebuffer(int framebuffer) {
      GL30.glDeleteFramebuffers(framebuffer);
   }

   public void glDeleteFramebuffers(int n, IntBuffer framebuffers) {
      GL30.glDeleteFramebuffers(framebuffers);
   }

   public void glDeleteRenderbuffer(int renderbuffer) {
      GL30.glDeleteRenderbuffers(renderbuffer);
   }

   public void glDeleteRenderbuffers(int n, IntBuffer renderbuffers) {
      GL30.glDeleteRenderbuffers(renderbuffers);
   }

   public int glGenBuffer() {
      return GL15.glGenBuffers();
   }

   public void glGenBuffers(int n, IntBuffer buffers) {
      GL15.glGenBuffers(buffers);
   }

   public int glGenFramebuffer() {
      return GL30.glGenFramebuffers();
   }

   public void glGenFramebuffers(int n, IntBuffer framebuffers) {
      GL30.glGenFramebuffers(framebuffers);
   }

   public int glGenRenderbuffer() {
      return GL30.glGenRenderbuffers();
   }

   public void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
      GL30.glGenRenderbuffers(renderbuffers);
   }

   public void glGetAttachedShaders(int program, int maxcount, Buffer count, IntBuffer shaders) {
      // maxcount is dropped because LWJGL takes it from shaders.remaining(); count must be an
      // IntBuffer, or the cast throws ClassCastException.
      org.lwjgl.opengl.GL20.glGetAttachedShaders(program, (IntBuffer)count, shaders);
   }

   public int glGetAttribLocation(int program, String name) {
      return org.lwjgl.opengl.GL20.glGetAttribLocation(program, name);
   }

   public void glGetBooleanv(int pname, Buffer params) {
      // params must be a ByteBuffer holding one byte per boolean value; any other type throws
      // ClassCastException.
      GL11.glGetBooleanv(pname, (ByteBuffer)params);
   }

   public void glGetShaderPrecisionFormat(int shadertype, int precisiontype, IntBuffer range, IntBuffer precision) {
      // This method, glGetVertexAttribPointerv and glShaderBinary always throw
      // UnsupportedOperationException, so callers must avoid precision queries, attribute pointer
      // queries and binary shaders with this backend.
      throw new UnsupportedOperationException("unsupported, won't implement");
   }

   public int glGetUniformLocation(int program, String name) {
      return org.lwjgl.opengl.GL20.glGetUniformLocation(program, name);
   }

   public void glGetVertexAttribPointerv(int index, int pname, Buffer pointer) {
      throw new UnsupportedOperationException("unsupported, won't implement");
   }

   public void glReleaseShaderCompiler() {
      // nothing to do here
   }

   public void glShaderBinary(int n, IntBuffer shaders, int binaryformat, Buffer binary, int length) {
      throw new UnsupportedOperationException("unsupported, won't implement");
   }

   public void glShaderSource(int shader, String string) {
      org.lwjgl.opengl.GL20.glShaderSource(shader, string);
   }

   public void glUniform1fv(int location, int count, FloatBuffer v) {
      // The buffer overloads drop count: LWJGL sets remaining() divided by the components per
      // element, so the buffer's limit decides how many uniforms are written.
      org.lwjgl.opengl.GL20.glUniform1fv(location, v);
   }

   public void glUniform1fv(int location, int count, float[] v, int offset) {
      // The array overloads copy through toFloatBuffer or toIntBuffer; for a scalar uniform, count
      // elements are count values starting at v[offset].
      org.lwjgl.opengl.GL20.glUniform1fv(location, toFloatBuffer(v, offset, count));
   }

   public void glUniform1iv(int location, int count, IntBuffer v) {
      org.lwjgl.opengl.GL20.glUniform1iv(location, v);
   }

   public void glUniform1iv(int location, int count, int[] v, int offset) {
      org.lwjgl.opengl.GL20.glUniform1iv(location, toIntBuffer(v, offset, count));
   }

   public void glUniform2fv(int location, int count, FloatBuffer v) {
      org.lwjgl.opengl.GL20.glUniform2fv(location, v);
   }

   public void glUniform2fv(int location, int count, float[] v, int offset) {
      // Each element is two values, so count << 1 values are copied; count 5 copies 10 values.
      org.lwjgl.opengl.GL20.glUniform2fv(location, toFloatBuffer(v, offset, count << 1));
   }

   public void glUniform2iv(int location, int count, IntBuffer v) {
      org.lwjgl.opengl.GL20.glUniform2iv(location, v);
   }

   public void glUniform2iv(int location, int count, int[] v, int offset) {
      org.lwjgl.opengl.GL20.glUniform2iv(location, toIntBuffer(v, offset, count << 1));
   }

   public void glUniform3fv(int location, int count, FloatBuffer v) {
      org.lwjgl.opengl.GL20.glUniform3fv(location, v);
   }

   public void glUniform3fv(int location, int count, float[] v, int offset) {
      // Three values per element, so count 4 copies 12 values.
      org.lwjgl.opengl.GL20.glUniform3fv(location, toFloatBuffer(v, offset, count * 3));
   }

   public void glUniform3iv(int location, int count, IntBuffer v) {
      org.lwjgl.opengl.GL20.glUniform3iv(location, v);
   }

   public void glUniform3iv(int location, int count, int[] v, int offset) {
      org.lwjgl.opengl.GL20.glUniform3iv(location, toIntBuffer(v, offset, count * 3));
   }

   public void glUniform4fv(int location, int count, FloatBuffer v) {
      org.lwjgl.opengl.GL20.glUniform4fv(location, v);
   }

   public void glUniform4fv(int location, int count, float[] v, int offset) {
      // count << 2 is count × 4, so count 3 copies 12 values.
      org.lwjgl.opengl.GL20.glUniform4fv(location, toFloatBuffer(v, offset, count << 2));
   }

   public void glUniform4iv(int location, int count, IntBuffer v) {
      org.lwjgl.opengl.GL20.glUniform4iv(location, v);
   }

   public void glUniform4iv(int location, int count, int[] v, int offset) {
      org.lwjgl.opengl.GL20.glUniform4iv(location, toIntBuffer(v, offset, count << 2));
   }

   public void glUniformMatrix2fv(int location, int count, boolean transpose, FloatBuffer value) {
      org.lwjgl.opengl.GL20.glUniformMatrix2fv(location, transpose, value);
   }

   public void glUniformMatrix2fv(int location, int count, boolean transpose, float[] value, int offset) {
      // A 2×2 matrix is 4 floats, hence count << 2.
      org.lwjgl.opengl.GL20.glUniformMatrix2fv(location, transpose, toFloatBuffer(value, offset, count << 2));
   }

   public void glUniformMatrix3fv(int location, int count, boolean transpose, FloatBuffer value) {
      org.lwjgl.opengl.GL20.glUniformMatrix3fv(location, transpose, value);
   }

   public void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
      // A 3×3 matrix is 9 floats, so count 2 copies 18 values.
      org.lwjgl.opengl.GL20.glUniformMatrix3fv(location, transpose, toFloatBuffer(value, offset, count * 9));
   }

   public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
      org.lwjgl.opengl.GL20.glUniformMatrix4fv(location, transpose, value);
   }

   public void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
      // A 4×4 matrix is 16 floats, so count << 4; one matrix copies 16 values from value[offset].
      org.lwjgl.opengl.GL20.glUniformMatrix4fv(location, transpose, toFloatBuffer(value, offset, count << 4));
   }

   public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer buffer) {
      // These are client-side arrays: GL keeps the buffer's address and reads from it at draw
      // time, so the buffer must stay alive and unchanged until then. For a ByteBuffer, the type
      // chooses a byte, short or float view starting at the byte buffer's position, and stride
      // stays in bytes.
      if (buffer instanceof ByteBuffer) {
         if (type == GL_BYTE || type == GL_UNSIGNED_BYTE) {
            org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, (ByteBuffer)buffer);
         } else if (type == GL_SHORT || type == GL_UNSIGNED_SHORT) {
            org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ((ByteBuffer)buffer).asShortBuffer());
         } else if (type == GL_FLOAT) {
            org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ((ByteBuffer)buffer).asFloatBuffer());
         } else {
            throw new GameRuntimeException("Can't use " + buffer.getClass().getName() + " with type " + type + " with this method.");
         }
      } else if (buffer instanceof FloatBuffer && type == GL_FLOAT) {
         org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, (FloatBuffer)buffer);
      } else {
         throw new GameRuntimeException("Can't use " + buffer.getClass().getName() + " with type " + type + " with this method.");
      }
   }

   public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int ptr) {
      // ptr is a byte offset into the buffer bound to GL_ARRAY_BUFFER at the time of this call.
      org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ptr);
   }

   /**
    * Copies count values from offset into a shared direct buffer, which each call overwrites.
    */
   public final FloatBuffer toFloatBuffer(float[] v, int offset, int count) {
      // Reallocates only when the current buffer is too small, so capacity grows to the largest
      // count seen and never shrinks; count 12 on a 16-float buffer reuses it.
      if (this.floatBuffer == null || this.floatBuffer.capacity() < count) {
         this.floatBuffer = BufferUtils.newFloatBuffer(count);
      }
      // clear, put, flip leaves position 0 and limit count, so LWJGL sees exactly count values
      // even when capacity is larger. put throws IndexOutOfBoundsException if offset + count
      // exceeds v.length.
      this.floatBuffer.clear();
      this.floatBuffer.put(v, offset, count);
      this.floatBuffer.flip();
      return this.floatBuffer;
   }

   /**
    * Int counterpart of toFloatBuffer over intBuffer, with the same growth rule; the returned
    * buffer is overwritten by the next call.
    */
   public final IntBuffer toIntBuffer(int[] v, int offset, int count) {
      if (this.intBuffer == null || this.intBuffer.capacity() < count) {
         this.intBuffer = BufferUtils.newIntBuffer(count);
      }
      this.intBuffer.clear();
      this.intBuffer.put(v, offset, count);
      this.intBuffer.flip();
      return this.intBuffer;
   }
}
