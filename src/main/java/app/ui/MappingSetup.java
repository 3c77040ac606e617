/*
 * Data only; each entry of floorDecoders and residueDecoders is paired by index with the entry of
 * floorStates and residueStates at the same index.
 */
package app.ui;

/**
 * The mapping of one mode: which submap each channel is in and the coupled pairs (lookupTable),
 * the window type (modeInfo), and each submap's floor and residue decoder with their states.
 */
public final class MappingSetup {
    public ChannelMapping lookupTable;
    public ModeInfo modeInfo;
    public FloorDecoder[] floorDecoders;
    public Object[] floorStates;
    public ChannelDecoder[] residueDecoders;
    public Object[] residueStates;
}
