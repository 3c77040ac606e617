/*
 * Plain data holder. couplingA and couplingB are read in step, up to couplingCount entries.
 */
package app.ui;

/**
 * The submap of each channel, and couplingCount pairs of channels coupled as couplingA[i] and
 * couplingB[i].
 */
public final class ChannelMapping {
    public int[] channelMap;
    public int submapCount;
    public int couplingCount;
    public int[] couplingA;
    public int[] couplingB;
}
