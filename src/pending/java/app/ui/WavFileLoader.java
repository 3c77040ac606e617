package app.ui;

import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

public final class WavFileLoader extends BaseLoader {
   public WavFileLoader(SoundSource source, FileHandle resource) {
      super(source);
      // A closed source returns early, leaving no format set.
      if (source.closed) {
         return;
      }

      WavStream stream = null;

      try {
         stream = new WavStream(resource);
         this.setFormat(Streams.readHeader(stream, stream.header), stream.sampleRate, stream.channels);
      } catch (IOException e) {
         // Wraps the IOException and names the resource.
         throw new GameException2("Error reading WAV file: " + resource, e);
      } finally {
         // Runs on success and on failure. The stream is still null if the WavStream constructor
         // threw.
         StreamUtils.closeQuietly(stream);
      }
   }
}
