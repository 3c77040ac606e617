/*
 * Serves a file handle as a URL connection. Connecting does nothing, getContent returns the
 * handle, and getInputStream opens it only for paths ending in ".xml".
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class XmlUrlConnection extends URLConnection {
   public final FileHandle content;
   public final String path;

   public XmlUrlConnection(URL url, AppFilePath content, String path) {
      super(url);
      this.content = content;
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
   public final Object getContent(Class[] classes) throws IOException {
      // Typed content lookup always fails with an IOException.
      throw new IOException();
   }

   @Override
   public final InputStream getInputStream() {
      // The suffix test is case-sensitive, so a path ending in ".XML" is rejected, and callers get
      // null rather than an exception.
      if (!this.path.endsWith(".xml")) {
         Log.logger.error(Strings.builder("Unable to load ").append(this.path).toString());
         return null;
      } else {
         // 1024 is the buffer size passed to the file handle's read.
         return this.content.read(1024);
      }
   }
}
