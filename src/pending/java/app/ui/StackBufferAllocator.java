package app.ui;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.Pointer;

public abstract class StackBufferAllocator {

	public static CustomBuffer allocateBuffer(final int elementCount, final int bufferId, final MemoryStack stack, final int slice, final Class clazz, final int capacity) {
		// Reserves elementCount * bufferId bytes on the stack, aligned to slice, e.g. 4 × 8 gives
		// 32 bytes. capacity sets the wrapped buffer's length separately.
		final int numBytes = elementCount * bufferId;
		final long ptr = stack.nmalloc(slice, numBytes);
		CustomBuffer buffer = Pointer.Default.wrap(clazz, ptr, capacity);
		return buffer;
	}

}
