/*
 * URLConnection backed by an application file. connect does nothing, and getContent returns the
 * file handle itself.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class XmlUrlConnection2 extends URLConnection {
   public final FileHandle content;
   public final String path;

   public XmlUrlConnection2(URL url, AppFilePath file, String path) {
      super(url);
      this.content = file;
      this.path = path;
   }

   @Override
   public final void connect() {
   }

   @Override
   public final Object getContent() {
      return this.content;
   }

   @Override
   public final InputStream getInputStream() {
      // Only paths ending in ".xml" are opened, and the check is case-sensitive, so ".XML" is
      // rejected. Other paths are logged and get a null stream.
      if (!this.path.endsWith(".xml")) {
         Log.LOGGER.error(Strings.builder("Unable to load ").append(this.path).toString());
         return null;
      } else {
         // libGDX FileHandle.read with 1024 returns a buffered stream using that buffer size.
         return this.content.read(1024);
      }
   }
}
