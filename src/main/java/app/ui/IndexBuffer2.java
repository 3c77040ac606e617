/*
 * Holds 16-bit indices in native memory and uploads them to a GL element array buffer. readIndices
 * and getBuffer mark the data dirty. bind uploads dirty data, and readIndices uploads at once if
 * the buffer is already bound. A zero capacity still allocates one slot but reports zero indices.
 * After dispose the handle is 0 and bind throws.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class IndexBuffer2 implements IndexData {
	
	public final ShortBuffer shortView;
	public final ByteBuffer byteBuffer;
	public final boolean ownsBuffer;
	public int handle;
	public boolean dirty = true;
	public boolean bound = false;
	public final int usage;
	public final boolean empty;

	public IndexBuffer2(int maxIndices) {
		this(true, maxIndices);
	}

	public IndexBuffer2(boolean isStatic, int maxIndices) {
		// Zero capacity is remembered so that both index counts read 0 despite the one-slot
		// allocation.
		empty = maxIndices == 0;
		if (empty) {
			maxIndices = 1; // never allocate a zero-sized buffer
		}

		byteBuffer = BufferUtils.newUnsafeByteBuffer(maxIndices * 2);
		shortView = byteBuffer.asShortBuffer();
		ownsBuffer = true;
		shortView.flip();
		byteBuffer.flip();
		handle = ClientContext.gl20.glGenBuffer();
		usage = isStatic ? GL30.GL_STATIC_DRAW : GL30.GL_DYNAMIC_DRAW;
	}

	public IndexBuffer2(boolean isStatic, ByteBuffer buffer) {
		empty = buffer.limit() == 0;
		byteBuffer = buffer;
		shortView = buffer.asShortBuffer();
		ownsBuffer = false;
		handle = ClientContext.gl20.glGenBuffer();
		usage = isStatic ? GL30.GL_STATIC_DRAW : GL30.GL_DYNAMIC_DRAW;
	}

	@Override
	public int getMaxIndices() {
		return empty ? 0 : shortView.capacity();
	}

	@Override
	public int getNumIndices() {
		return empty ? 0 : shortView.limit();
	}

	@Override
	public void readIndices(int offset, short[] indices) {
		dirty = true;
		shortView.clear();
		// offset is used as the count of leading elements copied from indices: for example 6
		// copies indices[0..5] and sets the byte limit to 12.
		shortView.put(indices, 0, offset);
		shortView.flip();
		byteBuffer.position(0);
		byteBuffer.limit(offset << 1);

		if (bound) {
			ClientContext.gl20.glBufferData(GL30.GL_ELEMENT_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
			dirty = false;
		}
	}

	@Override
	public ShortBuffer getBuffer() {
		dirty = true;
		return shortView;
	}

	@Override
	public void bind() {
		if (handle == 0)
			throw new GameRuntimeException("No buffer allocated!");

		ClientContext.gl20.glBindBuffer(GL30.GL_ELEMENT_ARRAY_BUFFER, handle);
		if (dirty) {
			// The byte limit is resynced from the short view, since writes made through getBuffer
			// change only the view's limit, which counts shorts rather than bytes.
			byteBuffer.limit(shortView.limit() * 2);
			ClientContext.gl20.glBufferData(GL30.GL_ELEMENT_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
			dirty = false;
		}
		bound = true;
	}
	
	@Override
	public void unbind() {
		ClientContext.gl20.glBindBuffer(GL30.GL_ELEMENT_ARRAY_BUFFER, 0);
		bound = false;
	}

	@Override
	public void dispose() {
		ClientContext.gl20.glBindBuffer(GL30.GL_ELEMENT_ARRAY_BUFFER, 0);
		ClientContext.gl20.glDeleteBuffer(handle);
		handle = 0;
		if (ownsBuffer)
			BufferUtils.disposeUnsafeByteBuffer(byteBuffer);
	}

}
