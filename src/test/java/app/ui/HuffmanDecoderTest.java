/*
 * Checks that HuffmanDecoder reads each code from a BitReader one bit at a time, first bit first,
 * and that the reader then carries on from the bit after the last code and refuses a read that
 * would pass its limit.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HuffmanDecoderTest {

    @Test
    void decodesCodesLeastSignificantBitFirst() {
        // Codes: 0 -> symbol 0, 10 -> symbol 1, 11 -> symbol 2 (first bit read first).
        IntArrayHolder table = new IntArrayHolder();
        table.count = 1;
        table.first = new int[] {0, 1};
        table.second = new int[] {1, 1};
        table.third = new int[] {0, -1};
        table.fourth = new int[] {1, -2};
        HuffmanDecoder decoder = new HuffmanDecoder();
        decoder.table = table;
        BitReader reader = new BitReader();
        // Bits 0, 11, 10, 0 then 0xA5 from bit 6 on.
        reader.data = new byte[] {0x0E, (byte) 0xA5, 0, 0, 0, 0, 0, 0};
        reader.limit = 8;
        assertEquals(0, decoder.decodeSymbol(reader));
        assertEquals(2, decoder.decodeSymbol(reader));
        assertEquals(1, decoder.decodeSymbol(reader));
        assertEquals(0, decoder.decodeSymbol(reader));
        // The four codes used six bits, so this read takes bits 6 and 7 of 0x0E (both 0) and then
        // the low six bits of 0xA5 as bits 2 to 7, giving 4 + 16 + 128 = 148, which is 0x94.
        assertEquals(0x94, reader.readBits(8));
        // With 14 bits already read, a limit of 2 bytes leaves too few bits for another 8, so the
        // read returns -1.
        reader.limit = 2;
        assertEquals(-1, reader.readBits(8));
    }
}
