/*
 * Opens URLs as XmlUrlConnection streams over app files of one fixed libGDX FileType.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class FileUrlHandler extends URLStreamHandler {

   public final FileType handler;


   public FileUrlHandler(FileType handler) {
      this.handler = handler;
   }

   @Override
   public final URLConnection openConnection(URL url) {
      // drop the leading "./" so the path is relative
      String path = (new File("./", url.getPath())).getPath();
      path = path.substring(2);
      // The same relative path serves as the file location and as the connection's name.
      return new XmlUrlConnection(url, new AppFilePath(path, this.handler), path);
   }
}
