/*
 * Builds a GL framebuffer from a TextureBuffer in init, with subclasses supplying the color
 * textures through createTexture, attachTexture and disposeTexture. begin and end switch drawing
 * between this buffer and the window, resetting the viewport each way. All GL work goes through
 * ClientContext.gl20 and needs a live context on the calling thread.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;

/**
 * An off-screen frame buffer: one texture per entry of its description's queue, drawn into between
 * begin and end, and the depth and stencil render buffers the description asks for. The subclass
 * makes, attaches and disposes the textures.
 */
public abstract class TextureBase {
	/**
	 * After init, size and buffer both refer to the same description.
	 */
	public TextureBuffer buffer, size;
	public final ActorList textures = new ActorList();
	public int handle;
	public int depthHandle;
	public int stencilHandle;

	/**
	 * Does not call init; buffer must be set and init called before begin, getTexture or dispose.
	 */
	public TextureBase() {
	}

	public TextureBase(TextureBuffer buffer) {
		this.buffer = buffer;
		this.init();
	}

	public abstract GLTexture createTexture(Point3i spec);

	public abstract void attachTexture(GLTexture texture);

	public abstract void disposeTexture(GLTexture texture);

	/** Makes the frame buffer from the description; throws when GL reports it incomplete. */
	public final void init() {
		GL20 gl = ClientContext.gl20;
		TextureBuffer spec = this.buffer;
		this.size = spec;
		this.handle = gl.glGenFramebuffer();
		gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, this.handle);
		if (spec.depthReady) {
			// Each render buffer is sized to the description's width and height.
			this.depthHandle = createRenderBuffer(gl, spec.depthBuffer, GL20.GL_DEPTH_ATTACHMENT);
		}
		if (spec.colorReady) {
			// When colorReady is set, colorBuffer's format backs the stencil attachment.
			this.stencilHandle = createRenderBuffer(gl, spec.colorBuffer, GL20.GL_STENCIL_ATTACHMENT);
		}
		for (int i = 0; i < spec.bufferQueue.size; i++) {
			GLTexture texture = createTexture((Point3i) spec.bufferQueue.get(i));
			this.textures.add(texture);
			// Each texture is attached while the framebuffer is still bound, in queue order.
			attachTexture(texture);
		}
		// Queried before unbinding, because the status applies to the framebuffer that is
		// currently bound.
		int status = gl.glCheckFramebufferStatus(GL20.GL_FRAMEBUFFER);
		gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, 0);
		gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
		if (status != GL20.GL_FRAMEBUFFER_COMPLETE) {
			// Frees the textures, render buffers and framebuffer made so far, then throws.
			dispose();
			throw new IllegalStateException("frame buffer incomplete, status " + status);
		}
	}

	/**
	 * Leaves the new render buffer bound; init unbinds it once all attachments are made.
	 */
	final int createRenderBuffer(GL20 gl, RenderBuffer storage, int attachment) {
		int renderBuffer = gl.glGenRenderbuffer();
		gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, renderBuffer);
		gl.glRenderbufferStorage(GL20.GL_RENDERBUFFER, storage.internalFormat, this.buffer.width, this.buffer.height);
		gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, attachment, GL20.GL_RENDERBUFFER, renderBuffer);
		return renderBuffer;
	}

	public final GLTexture getTexture() {
		return (GLTexture) this.textures.first();
	}

	/** Draws into this buffer, over its whole size. */
	public final void begin() {
		GL20 gl = ClientContext.gl20;
		gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, this.handle);
		gl.glViewport(0, 0, this.buffer.width, this.buffer.height);
	}

	/** Draws into the window again, over its whole size. */
	public final void end() {
		GL20 gl = ClientContext.gl20;
		gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
		gl.glViewport(0, 0, ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
	}

	public void dispose() {
		GL20 gl = ClientContext.gl20;
		for (int i = 0; i < this.textures.size; i++) {
			disposeTexture((GLTexture) this.textures.get(i));
		}
		this.textures.clear();
		// A handle of 0 means that render buffer was never made, since GL never hands out 0.
		if (this.depthHandle != 0) {
			gl.glDeleteRenderbuffer(this.depthHandle);
		}
		if (this.stencilHandle != 0) {
			gl.glDeleteRenderbuffer(this.stencilHandle);
		}
		gl.glDeleteFramebuffer(this.handle);
	}
}
