/*
 * Reads an int through a pointer stored at source plus the address offset.
 */
package app.ui;

import org.lwjgl.system.MemoryUtil;

public abstract class NativeMemory {
    public static int readInt(long source, long address) {
        return MemoryUtil.memGetInt(MemoryUtil.memGetAddress(source + address));
    }
}
