package app.ui;

import java.io.File;

/**
 * The program's start: it reads the settings file, opens the game window with them and runs it
 * until the window is closed. It is also the window's Screen.
 */
public final class Main extends EmptyListener2 implements SoundSystem {

   public static void main(String[] args) {
      PropertiesIO.loadConfig(new File(AppPaths.configDir, "main.properties").getAbsolutePath(), ClientSettings.class);
      PropertiesIO.loadConfig(new File(AppPaths.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
      ClientSettings.resetConflictingKeys();
      ClientSettings.configLoaded = true;
      Main game = new Main();
      DisplaySettings config = windowSettings();
      config.setListener(game);
      new DesktopApplication(game, config);
   }

   /**
    * The window as the settings describe it: size, place, maximized, vsync, samples and the frame
    * caps.
    */
   public static DisplaySettings windowSettings() {
      DisplaySettings config = new DisplaySettings();
      config.setSize(ClientSettings.graphicsWidth, ClientSettings.graphicsHeight);
      config.setMinSize(ClientSettings.windowX, ClientSettings.windowY);
      config.setFullscreen(ClientSettings.maximized);
      config.vsync = ClientSettings.vsyncEnabled;
      config.qualityLevel = ClientSettings.msaaSamples;
      config.setWindowMode(ClientSettings.maxFps);
      config.setTargetFps(ClientSettings.maxFpsUnfocused);
      return config;
   }

   @Override
   public void create() {
      GameClient.clientHolder = new Log();
      ClientContext.input.processor = GameClient.dispatcher;
      ClientContext.renderer.post(new WindowTitleUpdater());
   }

   @Override
   public void render() {
      ClientContext.largeFont.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      ClientContext.largeFont.glClear(16640);
   }

   @Override
   public void dispose() {
      if (ClientSettings.configDirty) {
         ClientSettings.saveConfig();
      }
   }
}
