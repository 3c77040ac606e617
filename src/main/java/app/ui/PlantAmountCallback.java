/*
 * Turns the round count picked in a prompt into one action request for the seed plant dialog's
 * seed, then closes the dialog.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Takes the number of rounds chosen in the seed plant dialog's amount prompt and plants them: the
 * request is the one the dialog sends for a single round, with the rounds as its leading entry.
 */
public final class PlantAmountCallback implements IndexRunnable {
    public final SeedPlantDialog dialog;

    public PlantAmountCallback(final SeedPlantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onIndex(final int rounds) {
        final SeedPlantSlot[] plots = this.dialog.plots;
        // Leaves room for the round count plus one short per plot, so 3 plots need 8 bytes; plots
        // without an item (id below 1) leave their space unused.
        final ByteBuffer data = ByteBuffer.allocate((plots.length + 1) * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.putShort((short) rounds);
        for (SeedPlantSlot plot : plots) {
            if (plot.itemId >= 1) {
                data.putShort(plot.itemId);
            }
        }
        // Only the bytes actually written are sent: with 3 plots, 2 of them holding items, the
        // payload is 6 bytes, not 8.
        final byte[] payload = new byte[data.position()];
        System.arraycopy(data.array(), 0, payload, 0, payload.length);
        GameClient.gameHandle.sendActionWithData(this.dialog.seedId, payload);
        this.dialog.onClose = null;
        this.dialog.close();
    }

    @Override
    public void run() {
    }
}
