package app.ui;

import lombok.SneakyThrows;
import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryUtil;

public abstract class NativeBufferFactory {
   /**
    * Allocates elCount * elBytes bytes off-heap and wraps them in the given buffer class; the
    * caller owns that memory and must free it.
    */
   @SneakyThrows
   public static CustomBuffer allocate(int elCount, int elBytes, Class buffer, int layout) {
      // Each LWJGL buffer class wraps an address through its static create(address, capacity).
      return (CustomBuffer) buffer.getMethod("create", long.class, int.class)
         .invoke(null, MemoryUtil.nmemAllocChecked(Math.multiplyExact(elCount, elBytes)), elCount);
   }
}
