/*
 * Compacts the flagged channels to the front of the array and sums their samples, returning 0 when
 * no flag is set.
 */
package app.ui;

public final class NonZeroCompactor extends ChannelSummer {
    @Override
    public final int decodeResidue(AudioPacketDecoder channelState, Object samples, float[][] channels,
                              int[] flags, int count) {
        // Move the channels whose flag is set to the front
        int prevPos = 0;
        for (int i = 0; i < count; i++) {
            if (flags[i] != 0) {
                // Flags 0,1,1 put channels 1 and 2 into slots 0 and 1 with a count of 2; the later
                // slots keep their old references.
                channels[prevPos++] = channels[i];
            }
        }
        return prevPos != 0 ? ChannelSummer.accumulateSamples(channelState, samples, channels, prevPos, 1) : 0;
    }
}
