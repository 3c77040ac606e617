/*
 * Turns one MP3 frame at a time into bytes in a TileBuffer. setSink must come first: it builds the
 * output buffer from the sink's count and attaches it to the decoder. Each feed decodes a frame,
 * copies its bytes to the start of sink.data and rewrites the sink's offsets from that length.
 */
package app.ui;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.MP3Decoder;
import javazoom.jl.decoder.OutputBuffer;

/**
 * Decodes MP3 frames into a TileBuffer, handing the decoding on to jlayer's MP3Decoder: each frame's
 * samples land at the start of the buffer's data, and its offsets end past them, so that
 * resetOffsets tells how many bytes the frame gave.
 */
public final class StreamDecoder {
    public final MP3Decoder decoder = new MP3Decoder();
    public TileBuffer sink;
    public OutputBuffer output;

    public void setSink(TileBuffer sink) {
        this.sink = sink;
        // A new sink needs a new output buffer, because the buffer is built from this sink's
        // count.
        this.output = new OutputBuffer(sink.count, false);
        this.decoder.setOutputBuffer(this.output);
    }

    public void feed(Bitstream reader, Header frame) throws DecoderException {
        this.decoder.decodeFrame(frame, reader);
        // The length is the number of bytes that reset reports for this frame. sink.data must hold
        // at least that many, or arraycopy throws IndexOutOfBoundsException.
        int length = this.output.reset();
        System.arraycopy(this.output.getBuffer(), 0, this.sink.data, 0, length);
        for (int i = 0; i < this.sink.count; i++) {
            // Example: with count 2 and length 4608, the offsets become 4608 and 4610, so
            // offsets[i] minus 2*i gives back the length.
            this.sink.offsets[i] = 2 * i + length;
        }
    }
}
