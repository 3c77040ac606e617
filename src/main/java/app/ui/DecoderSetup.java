/*
 * A plain holder with no logic of its own. Each field stays null or 0 until the setup of a stream
 * fills it.
 */
package app.ui;

/**
 * What AudioPacketDecoder decodes the packets of one stream with: the codec's tables, the number
 * of bits of a packet's mode number, the mapping of each mode (a MappingSetup), the windows by
 * block size, previous and next window and window type, and the inverse transform of each block
 * size (a SpectrumBuffer in windowBuffers[blockFlag][0]).
 */
public final class DecoderSetup {
    public CodecTables codec;
    public int mappingBits;
    public Object[] residues;
    public float[][][][][] windows;
    public Object[][] windowBuffers;
}
