/*
 * Immutable holder of one render buffer's GL internal format, fixed at construction.
 */
package app.ui;

/**
 * A render buffer a frame buffer gets besides its textures: the GL internal format of its storage,
 * such as GL_DEPTH_COMPONENT16 or GL_STENCIL_INDEX8.
 */
public final class RenderBuffer {
	public final int internalFormat;

	public RenderBuffer(int internalFormat) {
		this.internalFormat = internalFormat;
	}
}
