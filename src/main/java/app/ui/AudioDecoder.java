package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.io.ByteArrayOutputStream;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

/**
 * AudioDecoder — audio decoder
 * <p>
 * Decodes an audio resource into a raw PCM byte stream via {@link Bitstream}.
 *
 * <p>Packets are streamed through a {@link TileBuffer} and collected in a
 * {@link ByteArrayOutputStream}.</p>
 *
 * <p>When the configuration is disabled, nothing is decoded.</p>
 */
public final class AudioDecoder extends DecoderBase {
    /**
     * Decodes an audio stream from the given resource into a raw PCM byte array.
     * <p>Reads all packets from the source, streams them through {@link TileBuffer},
     * and hands the resulting bytes to {@link DecoderBase#finish(Object, int, int)}.</p>
     *
     * <p>If the stream is disabled ({@code config.disabled == true}), returns immediately.</p>
     *
     * @param config the streaming configuration
     * @param source the audio resource to decode
     */
    public AudioDecoder(StreamConfig config, FileHandle source) {
        super(config);
        // A disabled config returns before the resource is opened and before finish is called.
        if (config.disabled) {
            return;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(4096);
        Bitstream reader = new Bitstream(source.read());
        StreamDecoder streamReader = new StreamDecoder();
        TileBuffer pcmBuffer = null;

        // Both values stay -1 until the first packet. A stream with no packets reaches finish with
        // -1, -1 and an empty array.
        int channels = -1;
        int rate = -1;

        while (true) {
            Header packet;
            try {
                if ((packet = reader.readFrame()) == null) {
                    reader.close();
                    finish(stream.toByteArray(), channels, rate);
                    return;
                }

                if (pcmBuffer == null) {
                    // The format is fixed by the first packet: channel mode 3 gives one channel,
                    // and any other value gives two. Later packets are not checked against it.
                    int ch = packet.mode() == 3 ? 1 : 2;
                    pcmBuffer = new TileBuffer(ch);
                    streamReader.setSink(pcmBuffer);
                    rate = packet.getSampleRate();
                    channels = ch;
                }

                try {
                    // A packet whose decoding throws is passed over. The reader still advances,
                    // and whatever the buffer holds is written.
                    streamReader.feed(reader, packet);
                } catch (Exception e) {
                }

                reader.closeFrame();
                stream.write(pcmBuffer.getData(), 0, pcmBuffer.resetOffsets());
            } catch (Throwable error) {
                // Any other failure, including one thrown by finish, ends decoding as
                // GameRuntimeException.
                throw new GameRuntimeException("Error reading audio data.", error);
            }
        }
    }
}
