/*
 * Forwards framebuffer, renderbuffer, mipmap and vertex array calls to LWJGL's static GL20 and
 * GL30 functions and declares no fields. The bind, status, storage and attach calls pass fixed
 * GL_FRAMEBUFFER or GL_RENDERBUFFER targets instead of the caller's target, while glGenerateMipmap
 * passes its target through unchanged. The generate and delete calls for framebuffers and
 * renderbuffers use the single-name overloads, so each call handles one object.
 */
package app.ui;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

//OpenGL 3.0 framebuffer, renderbuffer and vertex array calls through LWJGL
public final class GlFramebufferBackend extends GlCoreBackend implements GlBufferOps {
    @Override
    public final void getBufferParameters(int count, IntBuffer buffers) {
        // The limit is narrowed to count so that glDrawBuffers, which reads from position to
        // limit, takes only the first count entries when position is 0. The original limit is then
        // restored, so the caller's buffer keeps its old limit.
        int originalLimit = buffers.limit();
        buffers.limit(count);
        GL20.glDrawBuffers(buffers);
        buffers.limit(originalLimit);
    }

    @Override
    public final void glBindFramebuffer(int target, int framebuffer) {
        // The target argument is ignored.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebuffer);
    }

    @Override
    public final void glBindRenderbuffer(int target, int renderbuffer) {
        // The target argument is ignored.
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, renderbuffer);
    }

    @Override
    public final int glCheckFramebufferStatus(int target) {
        // The status is read for GL_FRAMEBUFFER whatever target is passed.
        return GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
    }

    @Override
    public final void glDeleteFramebuffer(int framebuffer) {
        GL30.glDeleteFramebuffers(framebuffer);
    }

    @Override
    public final void glDeleteRenderbuffer(int renderbuffer) {
        GL30.glDeleteRenderbuffers(renderbuffer);
    }

    @Override
    public final void glGenerateMipmap(int target) {
        GL30.glGenerateMipmap(target);
    }

    @Override
    public final int glGenFramebuffer() {
        return GL30.glGenFramebuffers();
    }

    @Override
    public final int glGenRenderbuffer() {
        return GL30.glGenRenderbuffers();
    }

    @Override
    public final void glRenderbufferStorage(int target, int internalformat, int width, int height) {
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, internalformat, width, height);
    }

    @Override
    public final void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        // The texture is always attached as GL_TEXTURE_2D at mipmap level 0, and target, textarget
        // and level are not read.
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, attachment, GL30.GL_TEXTURE_2D, texture, 0);
    }

    @Override
    public final void glFramebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
        GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, attachment, GL30.GL_RENDERBUFFER, renderbuffer);
    }

    @Override
    public final void enableVertexArray(int arrays) {
        GL30.glBindVertexArray(arrays);
    }

    @Override
    public final void genBuffers(IntBuffer buffers) {
        GL30.glDeleteVertexArrays(buffers);
    }

    @Override
    public final void deleteBuffers(IntBuffer buffers) {
        GL30.glGenVertexArrays(buffers);
    }
}
