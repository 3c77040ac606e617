/*
 * Keeps exactly one instance per code from 0 to 6 in BY_CODE, made when the class loads; the
 * private constructor allows no others.
 */
package app.ui;

/**
 * Where an item comes from, as the server's item updates give it by code. The reader tells the
 * origins 0 to 6 apart by what follows them: 2, 3 and 6 carry a style and a release month, 4 a
 * month, 5 a style, a month and a detail. No file names them, so they stand by their codes; other
 * codes are unknown.
 */
public final class ItemOrigin {
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    static {
        // Codes outside 0 to 6 get no entry in BY_CODE.
        for (byte code = 0; code <= 6; code++) {
            BY_CODE.put(code, new ItemOrigin(code));
        }
    }

    public final byte code;

    private ItemOrigin(byte code) {
        this.code = code;
    }

    public int ordinal() {
        // The ordinal is the code itself, so origin 4 has ordinal 4.
        return this.code;
    }
}
