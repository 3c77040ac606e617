/*
 * Maps an item layer to its frame number for a draw pass.
 */
package app.ui;

/**
 * The layer numbers of an item's frames. Each item has three layers on each side of the body: 3
 * to 5 are drawn in the pass under it, 0 to 2 in the passes over it.
 */
public final class FrameUtil {
    public static byte frameOf(int pass, byte layer) {
        // Pass 0 adds 3, so layer 1 becomes frame 4; every other pass keeps the layer.
        return (byte) (pass == 0 ? layer + 3 : layer);
    }
}
