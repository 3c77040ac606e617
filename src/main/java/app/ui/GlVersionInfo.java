/*
 * Takes the first "digits.digits" pair in the version string as majorVersion and minorVersion; a
 * null string is scanned as empty.
 */
package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The major and minor version read from a GL_VERSION string such as "4.5 (Core Profile) Mesa".
 */
public final class GlVersionInfo {
   public static final Pattern VERSION = Pattern.compile("(\\d+)\\.(\\d+)");
   public int majorVersion;
   public int minorVersion;

   public GlVersionInfo(Platform platform, String version, String vendor, String renderer) {
      // A string without a version number leaves 0.0, which counts as below every check.
      Matcher matcher = VERSION.matcher(version == null ? "" : version);
      // find() stops at the first match, so "3.3.0 NVIDIA" gives 3 and 3; a run of digits too long
      // for an int makes parseInt throw NumberFormatException.
      if (matcher.find()) {
         this.majorVersion = Integer.parseInt(matcher.group(1));
         this.minorVersion = Integer.parseInt(matcher.group(2));
      }
   }
}
