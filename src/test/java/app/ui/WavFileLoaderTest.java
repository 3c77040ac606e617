/*
 * Writes small WAV files into a temporary directory and decodes them with WavFileLoader. The test
 * checks the samples, channels and rate read from a PCM file that has an extra chunk before its
 * format chunk. It also checks that a disabled StreamConfig yields no samples and that a non-PCM
 * format is refused.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WavFileLoaderTest {
    @TempDir
    Path dir;

    /** A RIFF file with a list chunk of odd size before the format chunk, then the samples. */
    FileHandle wav(int format, byte[] samples) throws IOException {
        // 64 bytes covers every header and chunk written here before the samples.
        ByteBuffer b = ByteBuffer.allocate(64 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size field is left at 0.
        b.put("RIFF".getBytes()).putInt(0).put("WAVE".getBytes());
        // The chunk's size is 3, but RIFF pads chunks to even lengths, so 4 bytes follow and the
        // reader must skip the padding byte.
        b.put("LIST".getBytes()).putInt(3).put(new byte[] {1, 2, 3, 0});
        // The format chunk holds the format tag, 2 channels, 22050 Hz, a byte rate of 22050 × 4, a
        // block align of 4 and 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) format).putShort((short) 2).putInt(22050)
                .putInt(22050 * 4).putShort((short) 4).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples.length).put(samples);
        File file = this.dir.resolve("sound.wav").toFile();
        // Only the bytes written are saved, not the rest of the allocation.
        Files.write(file.toPath(), java.util.Arrays.copyOf(b.array(), b.position()));
        return new FileHandle(file);
    }

    @Test
    void aWavSoundDecodesItsSamplesPastOtherChunksUnlessThereIsNoDevice() throws IOException {
        byte[] samples = {1, 0, 2, 0, 3, 0, 4, 0};
        StreamConfig config = new StreamConfig();
        WavFileLoader sound = new WavFileLoader(config, this.wav(1, samples));
        assertArrayEquals(samples, sound.pcm);
        assertEquals(2, sound.channels);
        assertEquals(22050, sound.sampleRate);

        // With the config disabled, the same file gives null samples.
        config.disabled = true;
        assertNull(new WavFileLoader(config, this.wav(1, samples)).pcm);
    }

    @Test
    void aWavFileThatIsNotPcmIsRefused() throws IOException {
        // Format 3, not 1, must throw GameRuntimeException.
        FileHandle file = this.wav(3, new byte[4]);
        assertThrows(GameRuntimeException.class, () -> new WavFileLoader(new StreamConfig(), file));
    }
}
