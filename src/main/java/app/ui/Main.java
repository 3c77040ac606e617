/*
 * main loads the settings into static fields, builds the window config from them and hands Main to
 * DesktopApplication, whose constructor returns once the window closes. create builds the client
 * holder, the widget root and the login screens, and makes the dispatcher the input processor.
 * Each frame, render updates the clock, world, director and battle, then draws the widgets. Input
 * callbacks become KeyEvents dispatched to the widget root, and pause and resume pass the window's
 * state to the session through a posted PauseSyncTask.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.io.File;

/**
 * The program's start: it reads the settings file, opens the game window with them and runs it
 * until the window is closed. It is also the window's Screen: it draws the widgets, with the login
 * screen first, and hands them the window's input.
 */
public final class Main extends ScreenAdapter implements SoundSystem, InputListener {
   /** The root of the widgets; the screens open in it. */
   public Dialogs gui;
   public SpriteBatch batch;

   public static void main(String[] args) {
      // The settings load before anything reads them: windowSettings and create both use the
      // static fields that these calls fill.
      PropertiesIO.loadConfig(new File(AppPaths.configDir, "main.properties").getAbsolutePath(), ClientSettings.class);
      PropertiesIO.loadConfig(new File(AppPaths.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
      ClientSettings.resetConflictingKeys();
      ClientSettings.configLoaded = true;
      // The chat log's folder (ChatLog appends to log/chat.log).
      if (LaunchOptions.logChat) {
         new File("log").mkdirs();
      }
      Main game = new Main();
      DisplaySettings config = windowSettings();
      config.setListener(game);
      new DesktopApplication(game, config);
      // The window is closed: the scheduler's and the network's threads end with the program.
      System.exit(0);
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
      // The holder is created first: the renderer is stored in it, and resize reads its screen
      // further down.
      GameClient.clientHolder = new ClientHolder();
      this.gui = new Dialogs();
      GameClient.viewport = this;
      // The widgets' batch, with the outline shader that their sprites draw with (ItemDrawList).
      this.batch = GameClient.clientHolder.renderer = new Renderer(1000, new ColorShader());
      this.gui.batch = new BatchState(this.batch);
      LoginScreen login = new LoginScreen(this.gui);
      login.titleLabel.setFont(TextRenderer.getDefault());
      this.gui.addChild(login);
      this.gui.addChild(new LoginPanel());
      // Called by hand once the login screens are added, so they take the window's size before the
      // first frame.
      this.resize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
      GameClient.dispatcher.add(this);
      // Main is added to the dispatcher, and the dispatcher becomes the window's input processor,
      // so the input callbacks below are reached through it.
      ClientContext.input.processor = GameClient.dispatcher;
      ClientContext.renderer.post(new WindowTitleUpdater());
      ControllerManager.listen();
   }

   @Override
   public void render() {
      // The game's clock (TimeState): this frame's time in milliseconds, and those since the last frame.
      long now = System.currentTimeMillis();
      // On the first frame currentTime is 0 and the elapsed time is 0; with frames at 1000 and
      // 1016 ms it is 16.
      TimeState.elapsedTotal = TimeState.currentTime == 0L ? 0L : now - TimeState.currentTime;
      TimeState.currentTime = now;
      ClientContext.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
      // The world's map, once a world is attached, draws under the widgets.
      WorldScreen world = GameClient.clientHolder.screen;
      if (world != null) {
         this.walk();
         world.pause();
      }
      Director.update(ClientContext.graphics.deltaTime);
      // A battle's screen moves on and draws its field under its GUI.
      BattleScreen battle = GameClient.clientHolder.battleScreen;
      if (battle != null) {
         battle.window.update(ClientContext.graphics.deltaTime);
         battle.update();
      }
      // battleScreen is read again after update, so refreshView works on the screen held at that
      // moment and is skipped if there is none.
      if ((battle = GameClient.clientHolder.battleScreen) != null) {
         battle.refreshView();
      }
      // Bottom is the height and top is 0, so y grows downward from the top-left corner, matching
      // the pointer coordinates the widgets get.
      this.batch.getProjectionMatrix().setToOrtho(0, this.gui.width, this.gui.height, 0, 0, 1);
      this.batch.begin();
      // The widgets' sprites (SpriteLabel) draw as they update, into the holder's batch.
      this.gui.update();
      // The text renderer's batch is set only for the widgets' render pass and is cleared before
      // the batch ends.
      TextRenderer.batch = this.batch;
      this.gui.render(this.gui);
      TextRenderer.batch = null;
      this.batch.end();
   }

   /** The world's frame: its entities move on, and the settings' direction keys (down, up, left, right: GameSession.move's 0 to 3) walk the player while the world is entered and no window has the keys. */
   private void walk() {
      GameContext game = GameClient.gameHandle;
      // Each frame the world's entities and the player move on (Entity.propagatePaused).
      EntityRegistry registry = GameClient.registry;
      if (registry != null && registry.player != null) {
         registry.player.propagatePaused(false);
         for (Entity entity : registry) {
            entity.propagatePaused(false);
         }
      }
      // A shown widget over the map that holds the focus (a window or a text field) takes the keys, as does a dialog open over the game.
      if (game == null || !game.ready || game.world.player == null || this.isOverMap(Widget.focusOwner) || this.gui.activeWindow != null) {
         return;
      }
      KeyCodes[] keys = {KeyCodes.KEY_DOWN, KeyCodes.KEY_UP, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT};
      // The first held key in this order wins and ends this frame's movement: with down and right
      // held, only down moves.
      for (byte direction = 0; direction < keys.length; ++direction) {
         if (ClientContext.input.isDown(keys[direction])) {
            game.move(direction, false, false);
            return;
         }
      }
   }

   /**
    * Whether the widget is shown over the map: in the HUD or a layer above it, but not in the screen
    * under the HUD, nor the HUD or the nameplates' layer itself, which takes no keys of its own.
    */
   private boolean isOverMap(Widget widget) {
      // Widgets of another root are excluded first, so the parent walk below only runs for widgets
      // under this root.
      if (widget == null || widget == this.gui || widget == this.gui.hudScreen || widget == GameClient.nameplates || widget.getGui() != this.gui) {
         return false;
      }
      Widget layer = widget;
      while (layer.parent != this.gui) {
         layer = layer.parent;
      }
      // The top-level layer is compared by its position among the root's children; with the HUD at
      // index 2, a layer at 3 counts as over the map and one at 1 does not.
      return this.gui.indexOf(layer) >= this.gui.indexOf(this.gui.hudScreen);
   }

   @Override
   public void resize(int width, int height) {
      // The world hears of the new size first; then the root and every top-level screen take the
      // full window size.
      if (GameClient.clientHolder.screen != null) {
         GameClient.clientHolder.screen.onResize(width, height);
      }
      this.gui.setSize(width, height);
      for (int i = 0; i < this.gui.getChildCount(); i++) {
         this.gui.getChild(i).setSize(width, height);
      }
   }

   public int getWidth() {
      return this.gui.width;
   }

   public int getHeight() {
      return this.gui.height;
   }

   /** Hands the input to the widgets as their events: types 1-8 from the pointer, 9 and 10 keys. */
   public boolean send(int type, int x, int y, int button, int keyCode, char character) {
      KeyEvent event = new KeyEvent();
      event.type = type;
      event.x = x;
      event.y = y;
      event.button = button;
      event.keyCode = keyCode;
      event.character = character;
      // A held control key is the modifier bit 4 that a ctrl-click tests for.
      event.modifiers = ClientContext.input != null && (ClientContext.input.isPressed(com.badlogic.gdx.Input.Keys.CONTROL_LEFT) || ClientContext.input.isPressed(com.badlogic.gdx.Input.Keys.CONTROL_RIGHT)) ? 4 : 0;
      // Returns whether a widget took the event, which keyDown uses to decide whether to go on.
      return this.gui.dispatch(event);
   }

   /**
    * Keys go to the widgets. The game menu's key (KeyCodes.KEY_GAMEMENU) that no widget took opens
    * the settings, while they are not open; typing takes every key, so that key goes past a text
    * input. The HUD's own bindings (GameHud.onKey) take the other keys that no widget took.
    */
   @Override
   public boolean keyDown(int keycode) {
      // The menu key counts only while no SettingsScreen is found under the root, so a second
      // press opens no second one.
      boolean menu = ClientSettings.isKeyPressed(keycode, KeyCodes.KEY_GAMEMENU) && ComponentFinder.findChild(this.gui, SettingsScreen.class) == null;
      if (!(menu && Widget.focusOwner instanceof TextInput) && this.send(KeyUtil.KEY_PRESSED, this.gui.pointerX, this.gui.pointerY, 0, keycode, (char)0)) {
         return true;
      }
      // A key that no widget took, other than the menu key, goes to the HUD's bindings; without a
      // HUD it is left unhandled.
      if (!menu) {
         return this.gui.hudScreen != null && this.gui.hudScreen.onKey(keycode);
      }
      SettingsScreen settings = new SettingsScreen(this.gui, false);
      this.gui.show(settings);
      settings.onReset();
      return true;
   }

   @Override
   public boolean keyUp(int keycode) {
      return this.send(KeyUtil.KEY_RELEASED, this.gui.pointerX, this.gui.pointerY, 0, keycode, (char)0);
   }

   @Override
   public boolean keyTyped(char character) {
      // Typed characters reuse the pressed type with key code 0 and the character, while keyDown
      // sends the key code and character 0.
      return this.send(KeyUtil.KEY_PRESSED, this.gui.pointerX, this.gui.pointerY, 0, 0, character);
   }

   @Override
   public boolean touchDown(int x, int y, int pointer, int button) {
      // The pointer index is dropped, so every pointer arrives as the same one; 3 is press, 4
      // release, 6 drag and 2 move.
      return this.send(3, x, y, button, 0, (char)0);
   }

   @Override
   public boolean up(int x, int y, int pointer, int button) {
      return this.send(4, x, y, button, 0, (char)0);
   }

   @Override
   public boolean touchDragged(int x, int y, int pointer) {
      return this.send(6, x, y, 0, 0, (char)0);
   }

   @Override
   public boolean mouseMoved(int x, int y) {
      return this.send(2, x, y, 0, 0, (char)0);
   }

   /** The wheel goes to the widget under the pointer (event type 8); a notch down is 1. */
   @Override
   public boolean scrolled(float amountX, float amountY) {
      KeyEvent event = new KeyEvent();
      event.type = 8;
      event.x = this.gui.pointerX;
      event.y = this.gui.pointerY;
      // Rounded to whole notches: 0.4 becomes 0 and 1.6 becomes 2, so small wheel steps send a
      // delta of 0.
      event.wheelDelta = Math.round(amountY);
      return this.gui.dispatch(event);
   }

   @Override
   public void dispose() {
      // Saved on close only when a setting has changed.
      if (ClientSettings.configDirty) {
         ClientSettings.saveConfig();
      }
   }

   /** Whether the window is paused (iconified); a PauseSyncTask hands it to the game session. */
   public boolean paused;

   @Override
   public void pause() {
      this.setPaused(true);
   }

   @Override
   public void resume() {
      this.setPaused(false);
   }

   public void setPaused(boolean paused) {
      this.paused = paused;
      // Without a game session only the field is set; with one, the task is posted rather than run
      // here.
      if (GameClient.gameHandle != null) {
         ClientContext.renderer.post(new PauseSyncTask(this));
      }
   }

   public GameSession getGameState() {
      return GameClient.gameHandle;
   }
}
