package app.ui;

import lombok.SneakyThrows;
import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryStack;

public abstract class StackBufferAllocator {

	@SneakyThrows
	public static CustomBuffer allocateBuffer(final int elementCount, final int bufferId, final MemoryStack stack, final int slice, final Class clazz, final int capacity) {
		// Reserves elementCount * bufferId bytes on the stack, aligned to slice, e.g. 4 × 8 gives
		// 32 bytes. capacity sets the wrapped buffer's length separately.
		final int numBytes = elementCount * bufferId;
		final long ptr = stack.nmalloc(slice, numBytes);
		// Each LWJGL buffer class wraps an address through its static create(address, capacity).
		return (CustomBuffer) clazz.getMethod("create", long.class, int.class).invoke(null, ptr, capacity);
	}

}
