/*
 * Converts cartridge pointers to file offsets by subtracting the fixed base; isValidPointer checks
 * the range first.
 */
package app.ui;

/**
 * Pointers stored in the ROM: they address the cartridge, which is mapped from 0x08000000, so
 * the offset in the file is the pointer less that base.
 */
public final class ByteUtil {
    public static final int ROM_BASE = 0x08000000;

    /** True for a pointer into the 32 MB that the cartridge can fill. */
    public static boolean isValidPointer(int pointer) {
        // The upper bound, 0x0A000000, is excluded; 0x08000100 passes and becomes offset 0x100.
        return pointer >= ROM_BASE && pointer < ROM_BASE + 0x2000000;
    }

    public static int toOffset(int pointer) {
        return pointer - ROM_BASE;
    }
}
