/*
 * Interns one instance per byte id in a 256-slot table filled on demand.
 */
package app.ui;

/**
 * The type of a contest move's effect, by the id the data gives it; its name is text
 * 310388 + id. One instance stands for each id, so types compare by identity.
 */
public final class CompressionType {
    private static final CompressionType[] BY_ID = new CompressionType[256];
    public final byte id;

    private CompressionType(byte id) {
        this.id = id;
    }

    public static CompressionType fromCode(byte id) {
        synchronized (BY_ID) {
            // Masking maps negative ids to 128-255, so -1 uses slot 255; the lock makes two
            // threads asking for a new id get the same instance.
            CompressionType type = BY_ID[id & 0xFF];
            if (type == null) {
                type = BY_ID[id & 0xFF] = new CompressionType(id);
            }
            return type;
        }
    }
}
