/*
 * Declares the one residue call AudioPacketDecoder makes per submap. All decoding is in the
 * subclasses, which get the decoder, a setup object, the channel arrays and a count.
 */
package app.ui;

/**
 * Decodes the residue of one submap into the spectra of its channels; AudioPacketDecoder calls it
 * with the channels of the submap packed into samples and nonZero[k] set where channel k has a
 * floor. ChannelSummer and the two kinds that extend it are its implementations.
 */
public abstract class ChannelDecoder {
    public abstract int decodeResidue(AudioPacketDecoder decoder, Object setup, float[][] samples, int[] nonZero, int count);
}
