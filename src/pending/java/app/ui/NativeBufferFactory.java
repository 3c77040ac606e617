package app.ui;

import org.lwjgl.system.CustomBuffer;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.system.Pointer;
import org.lwjgl.system.Struct;

public abstract class NativeBufferFactory {
   /**
    * Allocates elCount * elBytes bytes off-heap and wraps them in the given buffer class; the
    * caller owns that memory and must free it.
    */
   public static CustomBuffer allocate(int elCount, int elBytes, Class buffer, int layout) {
      return Pointer.Default
         .wrap(buffer, MemoryUtil.nmemAllocChecked(Struct.__checkMalloc(elCount, elBytes)), layout);
   }
}
