/*
 * Drives three residue decoders over the same hand-built setup and packet, and checks where each
 * one places the two decoded vectors. A second test checks that channels marked 0 consume no bits
 * and that a one-byte packet is rejected.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ResidueDecoderTest {

    /** One partition of 4 values, class 0, read with a book of two 2-value vectors: 0 -> (1, 2), 1 -> (3, 4). */
    static BlockState setup() {
        // The same table serves as both the class book and the vector book.
        IntArrayHolder table = new IntArrayHolder();
        table.count = 1;
        table.first = new int[] {0, -1};
        table.second = new int[] {1, 1};
        HuffmanDecoder book = new HuffmanDecoder();
        book.table = table;
        book.minCodeLength = 2;
        book.weights = new float[] {1, 2, 3, 4};
        HuffmanDecoder classes = new HuffmanDecoder();
        classes.table = table;
        classes.minCodeLength = 1;
        BlockState state = new BlockState();
        state.grid = new ScratchBuffers();
        state.grid.head = 4;
        state.grid.count = 4;
        state.grid.hashes[0] = 1;
        state.tileIndex = new int[][] {{0}};
        state.tiles = new HuffmanDecoder[] {book};
        state.indexer = classes;
        state.blockOffsets = new int[][] {{0}, {0}};
        state.layerCount = 1;
        return state;
    }

    /** Class bit 0, then vectors 1 and 0. */
    static AudioPacketDecoder packet() {
        AudioPacketDecoder decoder = new AudioPacketDecoder(new DecoderSetup());
        // Eight bytes with a limit of 8 keep the reader within the array.
        decoder.reader.data = new byte[] {0x02, 0, 0, 0, 0, 0, 0, 0};
        decoder.reader.limit = 8;
        return decoder;
    }

    @Test
    void eachKindLaysTheVectorsOutInItsOwnOrder() {
        float[] silent = new float[4];
        float[] spread = new float[4];
        float[][] samples = {silent, spread};
        new ChannelSummer().decodeResidue(packet(), setup(), samples, new int[] {0, 1}, 2);
        // Vector 1 (3, 4) and vector 0 (1, 2) interleaved across the positions give 3, 1, 4, 2.
        assertArrayEquals(new float[] {3, 1, 4, 2}, spread);
        assertArrayEquals(new float[4], silent);
        // Array equals is identity, so this shows the decoder left the first slot of the samples
        // array pointing at the channel it decoded.
        assertEquals(spread, samples[0]);

        float[] linear = new float[4];
        new NonZeroCompactor().decodeResidue(packet(), setup(), new float[][] {linear}, new int[] {1}, 1);
        // This kind lays the vectors end to end: 3, 4, then 1, 2.
        assertArrayEquals(new float[] {3, 4, 1, 2}, linear);

        BlockState interleaved = setup();
        float[][] pair = {new float[2], new float[2]};
        new BlockSampler().decodeResidue(packet(), interleaved, pair, new int[] {1, 1}, 2);
        assertArrayEquals(new float[] {3, 1}, pair[0]);
        // Each vector's two values are split across the channels, the first value to channel 0: 3
        // and 1 go to the first array, 4 and 2 to the second.
        assertArrayEquals(new float[] {4, 2}, pair[1]);
    }

    @Test
    void silentChannelsAndRejectedPacketsReadNothing() {
        AudioPacketDecoder decoder = packet();
        float[] channel = new float[4];
        new NonZeroCompactor().decodeResidue(decoder, setup(), new float[][] {channel}, new int[] {0}, 1);
        new BlockSampler().decodeResidue(decoder, setup(), new float[][] {channel}, new int[] {0}, 1);
        // A byte index plus bit index of 0 shows that neither decoder advanced the reader for a
        // channel marked 0.
        assertEquals(0, decoder.reader.byteIndex + decoder.reader.bitIndex);
        assertArrayEquals(new float[4], channel);

        DecoderSetup setup = new DecoderSetup();
        setup.codec = new CodecTables();
        ByteStream first = new ByteStream();
        first.bytes = new byte[] {1};
        first.limit = 1;
        // A one-byte packet, decoded with an otherwise empty codec setup, returns -1.
        assertEquals(-1, new AudioPacketDecoder(setup).decodePacket(first));
    }
}
