/*
 * Keeps the settings as static fields marked with ConfigEntry, so PropertiesIO can load and save
 * them by key from the class alone; save returns what saveConfig reports.
 */
package app.ui;

import java.io.File;

/**
 * The player's own settings, kept in user.properties beside main.properties: read when the class
 * is first used, and written by save.
 */
public final class UserSettings {
   public static final UserSettings current = new UserSettings();
   @ConfigEntry(
      key = "client.ui.mini_mode.enabled",
      defaultValue = "false"
   )
   public static boolean miniMode;
   @ConfigEntry(
      key = "client.matchmaking.languages",
      defaultValue = ""
   )
   public static String matchmakingLanguages;

   static {
      // Loading happens once, when the class is first used; edits made to the file after that are
      // not read again.
      PropertiesIO.loadConfig(getFile().getAbsolutePath(), UserSettings.class);
   }

   public static File getFile() {
      // Resolved from AppPaths.configDir on every call, so loading and saving use the directory as
      // it stands at that moment.
      return new File(AppPaths.configDir, "user.properties");
   }

   public static boolean save() {
      return PropertiesIO.saveConfig(getFile().getAbsolutePath(), UserSettings.class);
   }
}
