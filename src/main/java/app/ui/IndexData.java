package app.ui;

import com.badlogic.gdx.utils.Disposable;
import java.nio.ShortBuffer;

/** A list of indices, to be used with index arrays. */
public interface IndexData extends Disposable {
	/** @return the number of indices currently stored in this buffer */
	public int getNumIndices ();

	/** @return the maximum number of indices this buffer can hold */
	public int getMaxIndices ();

	/** Sets the indices of the IndexBuffer.
	 * @param offset the offset to start copying the indices over from
	 * @param indices the index data */
	void readIndices(int offset, short indices[]);

	/** @return the underlying ShortBuffer */
	public ShortBuffer getBuffer();

	/** Binds this IndexBuffer for rendering. */
	public void bind();

	/** Unbinds this IndexBuffer. */
	public void unbind();

	/** Disposes this IndexBuffer and all its associated resources. */
	@Override
	public void dispose ();
}
