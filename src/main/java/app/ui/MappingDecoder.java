/*
 * Fields only; every array is null until a decoder assigns it.
 */
package app.ui;

/**
 * The scratch arrays of the one mapping type, shared by every AudioPacketDecoder that decodes with
 * it: the channels of a submap, the channels with a floor, and each channel's decoded floor.
 */
public final class MappingDecoder extends ModeDescriptor {
    public float[][] pcmBundle;
    public int[] nonZero;
    public int[] zeroBundle;
    public Object[] floorMemo;
}
