package app.ui;

import org.lwjgl.system.Checks;
import org.lwjgl.system.MemoryUtil;

/** Fails when the pointer stored at the given address plus offset is null. */
public abstract class MemoryChecks {
    public static void checkAddress(long address, long offset) {
        // Reads the pointer stored at address + offset and passes it to Checks.check.
        Checks.check(MemoryUtil.memGetAddress(address + offset));
    }
}
