/*
 * Parses the header with small little-endian readers that throw EOFException at the end of input.
 * Once the header is parsed, the public read methods work in a bounded mode: they count header
 * down and report the end when the data chunk is used up. Any IOException during parsing closes
 * the wrapped stream and is rethrown as GameRuntimeException. A constructed instance is therefore
 * always positioned at the first sample.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads a WAV file's 16-bit PCM samples: the constructor reads the RIFF header and the format
 * chunk and stops at the start of the data chunk; reads then give the samples and end with the
 * data chunk. header is how many data bytes are left.
 */
public final class WavStream extends FilterInputStream {
    /**
     * Read from the format chunk; sample frames interleave this many channels.
     */
    public int channels;
    public int sampleRate;
    /**
     * Set last in the constructor. While it is 0, the read methods already return -1, but
     * readByte, used during parsing, goes straight to the wrapped stream.
     */
    public int header;

    public WavStream(FileHandle file) {
        // file.read() opens the stream that FilterInputStream then holds as in.
        super(file.read());
        try {
            if (!"RIFF".equals(this.readTag())) {
                throw new GameRuntimeException("RIFF header not found: " + file);
            }
            // Skips the RIFF size field, which this parser does not use.
            this.skipFully(4);
            if (!"WAVE".equals(this.readTag())) {
                throw new GameRuntimeException("WAVE header not found: " + file);
            }
            // formatSize is the length of the fmt chunk: at least the 16 bytes read below.
            int formatSize = this.seekChunk("fmt ");
            // In the WAV standard, format code 1 is uncompressed PCM.
            int format = this.readShort();
            if (format != 1) {
                throw new GameRuntimeException("Only PCM WAV files can be read, format " + format + ": " + file);
            }
            // Channels, then the sample rate, follow in the fixed order of the fmt chunk.
            this.channels = this.readShort();
            this.sampleRate = this.readInt();
            // The byte rate and the block alignment follow from the other fields.
            this.skipFully(6);
            int bits = this.readShort();
            if (bits != 16) {
                throw new GameRuntimeException("Only 16-bit WAV files can be read, " + bits + " bits: " + file);
            }
            // Skips bytes past the 16 that were read (2 + 2 + 4 + 6 + 2); an 18-byte fmt chunk
            // leaves 2 to skip.
            this.skipFully(formatSize - 16);
            // seekChunk skips any chunks that lie between fmt and data.
            this.header = this.seekChunk("data");
        } catch (IOException e) {
            // Closes the wrapped stream so a failed parse does not keep the file open.
            StreamUtils.closeQuietly(this);
            throw new GameRuntimeException("Error reading WAV file: " + file, e);
        }
    }

    /** Skips chunks up to the one with this id and returns its size. */
    public int seekChunk(String id) throws IOException {
        // Loops until the id is found; if the chunk is missing, the loop ends in an EOFException
        // from readByte.
        while (true) {
            String tag = this.readTag();
            int size = this.readInt();
            // The comparison is case-sensitive over all four characters, including the trailing
            // space of "fmt ".
            if (tag.equals(id)) {
                return size;
            }
            // Chunks start on even offsets, so an odd-sized chunk is followed by a pad byte.
            this.skipFully(size + (size & 1));
        }
    }

    public String readTag() throws IOException {
        // Each byte becomes one char, so the tag reads as ASCII.
        char[] tag = new char[4];
        for (int i = 0; i < 4; i++) {
            tag[i] = (char) this.readByte();
        }
        return new String(tag);
    }

    public int readShort() throws IOException {
        // Low byte first: the bytes 0x10 0x00 give 16.
        return this.readByte() | this.readByte() << 8;
    }

    public int readInt() throws IOException {
        // The low 16 bits come first: the bytes 44 AC 00 00 give 0xAC44, which is 44100.
        return this.readShort() | this.readShort() << 16;
    }

    public int readByte() throws IOException {
        // Reads the wrapped stream directly, bypassing the data-chunk limit that read applies.
        int value = this.in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }

    public void skipFully(int count) throws IOException {
        // Goes byte by byte through readByte, so running out of input throws EOFException instead
        // of skipping short without notice.
        for (int i = 0; i < count; i++) {
            this.readByte();
        }
    }

    @Override
    public int read() throws IOException {
        // Once the data chunk is used up, this reports the end even if more chunks follow in the
        // file.
        if (this.header <= 0) {
            return -1;
        }
        int value = this.in.read();
        // Only a real byte counts against header; a -1 from the wrapped stream passes through
        // unchanged.
        if (value >= 0) {
            this.header--;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.header <= 0) {
            return -1;
        }
        // Limits the request to what remains: asking for 4096 bytes with 100 left reads at most
        // 100.
        int count = this.in.read(buffer, offset, Math.min(length, this.header));
        // A count of 0 or -1 leaves header unchanged.
        if (count > 0) {
            this.header -= count;
        }
        return count;
    }
}
