/*
 * Checks that the CRC helper checksums its header bytes and then its extra bytes, and stores the
 * result little-endian in bytes 22 to 25 of the page buffer.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class OggCrcTest {

    @Test
    void pageCrcIsWrittenLittleEndianAtOffset22() {
        byte[] page = new byte[26];
        byte[] body = "123456789".getBytes(StandardCharsets.US_ASCII);
        Crc32Mpeg crc = new Crc32Mpeg();
        crc.buffer = page;
        // With a header length of 0, only the nine body bytes feed the checksum.
        crc.headerLength = 0;
        crc.extraBuffer = body;
        crc.extraLength = body.length;
        crc.computeAndWriteCrc();
        // Rebuilds the stored value low byte first; masking each byte with 255 keeps sign
        // extension out of the higher bits.
        int written = (page[22] & 255) | (page[23] & 255) << 8 | (page[24] & 255) << 16 | (page[25] & 255) << 24;
        // The Ogg page checksum (polynomial 04C11DB7, start 0, no final inversion) of "123456789".
        assertEquals(0x89A1897F, written);
    }
}
