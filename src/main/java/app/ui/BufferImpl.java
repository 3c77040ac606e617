/*
 * Adds nothing to TextureBuffer but a public constructor that passes the width and height through.
 */
package app.ui;

/**
 * The description of a frame buffer of the given size, filled in by its uploadPixmap and create
 * calls before the frame buffer is made from it.
 */
public final class BufferImpl extends TextureBuffer {
	public BufferImpl(int width, int height) {
		super(width, height);
	}
}
