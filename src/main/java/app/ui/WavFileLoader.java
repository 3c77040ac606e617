/*
 * Loads a WAV file fully into memory at construction unless the source config is disabled. The
 * stream's bytes go to finish together with its channel count and sample rate. IO failures are
 * rethrown as a GameRuntimeException naming the resource.
 */
package app.ui;

import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

public final class WavFileLoader extends DecoderBase {
   public WavFileLoader(StreamConfig source, FileHandle resource) {
      super(source);
      if (source.disabled) {
         return;
      }

      WavStream stream = null;

      try {
         stream = new WavStream(resource);
         // stream.header is passed as the size estimate for the byte copy.
         this.finish(StreamUtils.copyStreamToByteArray(stream, stream.header), stream.channels, stream.sampleRate);
      } catch (IOException e) {
         throw new GameRuntimeException("Error reading WAV file: " + resource, e);
      } finally {
         // closeQuietly skips null and swallows close errors, so this also runs safely when the
         // WavStream constructor throws.
         StreamUtils.closeQuietly(stream);
      }
   }
}
