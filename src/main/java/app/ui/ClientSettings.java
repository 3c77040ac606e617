/*
 * Holds the client's persistent settings as static fields, each ConfigEntry naming the properties
 * key and default text that PropertiesIO uses when saveConfig writes the class to main.properties.
 * Several settings are strings packed with separators; getChatTabs, getControllerMaps,
 * getEnabledMods and getFullscreenMonitor parse theirs on every call, while the ignored languages
 * are parsed once into a cached set plus a mask. Setters that change stored text call saveConfig
 * at once, which clears configDirty only when the write succeeds. The static initializer installs
 * the KeyRemap tests and the starting key bindings and volumes, and because it is a class
 * initializer it has run before any method here.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientSettings {
   /**
    * Used only by saveConfig here, which logs the absolute path of main.properties at info on
    * success and at error on failure.
    */
   public static final Logger LOGGER = LoggerFactory.getLogger(ClientSettings.class);
   /**
    * The ROM path strings start as "" at declaration, and the static block leaves them alone, so
    * before a load they hold an empty string rather than null and can be tested with isEmpty.
    */
   @ConfigEntry(
      key = "client.roms.fr",
      defaultValue = ""
   )
   public static String frRomPath = "";
   @ConfigEntry(
      key = "client.roms.em",
      defaultValue = ""
   )
   public static String emRomPath = "";
   @ConfigEntry(
      key = "client.roms.nds",
      defaultValue = ""
   )
   public static String ndsRomPath = "";
   @ConfigEntry(
      key = "client.roms.nds2",
      defaultValue = ""
   )
   public static String nds2RomPath = "";
   @ConfigEntry(
      key = "client.roms.nds3",
      defaultValue = ""
   )
   public static String nds3RomPath = "";
   /**
    * This and most fields below have no declaration initializer, so until something assigns them
    * they hold Java's zero value (0, false, 0.0f or null); the defaultValue in the annotation is
    * text for the config code, not an assignment.
    */
   @ConfigEntry(
      key = "client.graphics.width",
      defaultValue = "1024"
   )
   public static int graphicsWidth;
   @ConfigEntry(
      key = "client.graphics.height",
      defaultValue = "768"
   )
   public static int graphicsHeight;
   @ConfigEntry(
      key = "client.graphics.vsync",
      defaultValue = "false"
   )
   public static boolean vsyncEnabled;
   /**
    * displayMode is a byte while the DISPLAY_MODE constants are int, so comparisons between them
    * widen the byte first.
    */
   @ConfigEntry(
      key = "client.graphics.display_mode",
      defaultValue = "0"
   )
   public static byte displayMode;
   /**
    * Values for displayMode; UNSET at -1 still fits the byte field.
    */
   public static final int DISPLAY_MODE_WINDOWED = 0;
   public static final int DISPLAY_MODE_BORDERLESS = 1;
   public static final int DISPLAY_MODE_FULLSCREEN = 2;
   public static final int DISPLAY_MODE_UNSET = -1;
   @ConfigEntry(
      key = "client.graphics.maximized",
      defaultValue = "true"
   )
   public static boolean maximized;
   @ConfigEntry(
      key = "client.graphics.xpos",
      defaultValue = "-1"
   )
   public static int windowX;
   @ConfigEntry(
      key = "client.graphics.ypos",
      defaultValue = "-1"
   )
   public static int windowY;
   /**
    * Stored as "name,virtualX,virtualY". Empty means no monitor is chosen, and
    * getFullscreenMonitor then returns null.
    */
   @ConfigEntry(
      key = "client.graphics.desktop.fullscreen_monitor",
      defaultValue = ""
   )
   public static String fullscreenMonitor = "";
   @ConfigEntry(
      key = "client.graphics.max_fpx",
      defaultValue = "60"
   )
   public static int maxFps;
   @ConfigEntry(
      key = "client.graphics.max_fpx_unfocused",
      defaultValue = "20"
   )
   public static int maxFpsUnfocused;
   @ConfigEntry(
      key = "client.graphics.show_fps",
      defaultValue = "false"
   )
   public static boolean showFps;
   /**
    * Must equal a GraphicsApi constant name exactly, or getGraphicsApi throws.
    */
   @ConfigEntry(
      key = "client.graphics.graphics_api",
      defaultValue = "OpenGL"
   )
   public static String graphicsApi;
   @ConfigEntry(
      key = "client.graphics.msaa_samples",
      defaultValue = "0"
   )
   public static int msaaSamples;
   @ConfigEntry(
      key = "client.graphics.android.immersive_mode",
      defaultValue = "true"
   )
   public static boolean androidImmersiveMode;
   /**
    * Read this through getMaxVisiblePlayers rather than directly, since only that method turns -1
    * into the platform default.
    */
   @ConfigEntry(
      key = "client.graphics.max_visible_players",
      defaultValue = "-1"
   )
   public static int maxVisiblePlayers;
   @ConfigEntry(
      key = "client.graphics.disabled.ow.particles",
      defaultValue = "false"
   )
   public static boolean disableOwParticles;
   @ConfigEntry(
      key = "client.graphics.battle.flash.animation",
      defaultValue = "true"
   )
   public static boolean battleFlashAnimation;
   @ConfigEntry(
      key = "client.graphics.gba.zoom_level",
      defaultValue = "-1"
   )
   public static int gbaZoomLevel;
   @ConfigEntry(
      key = "client.graphics.nds.reduced_fov",
      defaultValue = "false"
   )
   public static boolean ndsReducedFov;
   @ConfigEntry(
      key = "client.graphics.desktop.macos.enable_low_power_gfx",
      defaultValue = "false"
   )
   public static boolean macLowPowerGfx;
   @ConfigEntry(
      key = "client.graphics.nds.hgss_sprites_enabled_in_gba",
      defaultValue = "true"
   )
   public static boolean hgssSpritesInGba;
   @ConfigEntry(
      key = "client.graphics.shader_quality",
      defaultValue = "1"
   )
   public static int shaderQuality;
   @ConfigEntry(
      key = "client.graphics.battle_sprites.render_scale.front",
      defaultValue = "2"
   )
   public static int battleFrontRenderScale;
   @ConfigEntry(
      key = "client.graphics.battle_sprites.render_scale.back",
      defaultValue = "3"
   )
   public static int battleBackRenderScale;
   @ConfigEntry(
      key = "client.gui.hud.hidden",
      defaultValue = "false"
   )
   public static boolean hudHidden;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.locked",
      defaultValue = "false"
   )
   public static boolean chatFrameLocked;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.x",
      defaultValue = "0"
   )
   public static int chatFrameX;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.y",
      defaultValue = "0"
   )
   public static int chatFrameY;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.width",
      defaultValue = "400"
   )
   public static int chatFrameWidth;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.height",
      defaultValue = "200"
   )
   public static int chatFrameHeight;
   @ConfigEntry(
      key = "client.gui.hud.hotkeybar.x",
      defaultValue = "250"
   )
   public static int hotkeyBarX;
   @ConfigEntry(
      key = "client.gui.hud.hotkeybar.y",
      defaultValue = "0"
   )
   public static int hotkeyBarY;
   @ConfigEntry(
      key = "client.gui.hud.playereffectsframe.x",
      defaultValue = "244"
   )
   public static int playerEffectsFrameX;
   @ConfigEntry(
      key = "client.gui.hud.playereffectsframe.y",
      defaultValue = "56"
   )
   public static int playerEffectsFrameY;
   @ConfigEntry(
      key = "client.gui.gm-hud.direction-menu.x",
      defaultValue = "-1"
   )
   public static int gmDirectionMenuX;
   @ConfigEntry(
      key = "client.gui.gm-hud.direction-menu.y",
      defaultValue = "-1"
   )
   public static int gmDirectionMenuY;
   @ConfigEntry(
      key = "client.ui.battle.notification",
      defaultValue = "true"
   )
   public static boolean battleNotification;
   @ConfigEntry(
      key = "client.gui.showchatbubbles",
      defaultValue = "true"
   )
   public static boolean showChatBubbles;
   @ConfigEntry(
      key = "client.gui.inset.mode",
      defaultValue = "1"
   )
   public static int insetMode;
   @ConfigEntry(
      key = "client.gui.apply.insets",
      defaultValue = "true"
   )
   public static boolean applyInsets;
   @ConfigEntry(
      key = "client.gui.scale.guiscale",
      defaultValue = "1"
   )
   public static float guiScale;
   @ConfigEntry(
      key = "client.gui.scale.hidpifont",
      defaultValue = "true"
   )
   public static boolean hidpiFont;
   @ConfigEntry(
      key = "client.gui.scale.cjkfonts",
      defaultValue = "true"
   )
   public static boolean cjkFonts;
   @ConfigEntry(
      key = "client.gui.swcursor",
      defaultValue = "false"
   )
   public static boolean softwareCursor;
   @ConfigEntry(
      key = "client.graphics.render.battlebg",
      defaultValue = "true"
   )
   public static boolean renderBattleBg;
   @ConfigEntry(
      key = "client.graphics.render_border",
      defaultValue = "true"
   )
   public static boolean renderBorder;
   @ConfigEntry(
      key = "client.graphics.render.overworld_in_battle",
      defaultValue = "true"
   )
   public static boolean renderOverworldInBattle;
   @ConfigEntry(
      key = "client.graphics.battle.size",
      defaultValue = "100"
   )
   public static int battleSize;
   /**
    * The key bindings have no defaultValue. Their starting values come from the KeyCodes defaults
    * in the static initializer.
    */
   @ConfigEntry(
      key = "client.controls.gdx.key_a"
   )
   public static int keyA;
   @ConfigEntry(
      key = "client.controls.gdx.key_b"
   )
   public static int keyB;
   @ConfigEntry(
      key = "client.controls.gdx.key_x"
   )
   public static int keyX;
   @ConfigEntry(
      key = "client.controls.gdx.key_y"
   )
   public static int keyY;
   @ConfigEntry(
      key = "client.controls.gdx.key_up"
   )
   public static int keyUp;
   @ConfigEntry(
      key = "client.controls.gdx.key_down"
   )
   public static int keyDown;
   @ConfigEntry(
      key = "client.controls.gdx.key_left"
   )
   public static int keyLeft;
   @ConfigEntry(
      key = "client.controls.gdx.key_right"
   )
   public static int keyRight;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar1"
   )
   public static int hotbar1Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar2"
   )
   public static int hotbar2Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar3"
   )
   public static int hotbar3Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar4"
   )
   public static int hotbar4Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar5"
   )
   public static int hotbar5Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar6"
   )
   public static int hotbar6Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar7"
   )
   public static int hotbar7Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar8"
   )
   public static int hotbar8Key;
   @ConfigEntry(
      key = "client.controls.gdx.hotbar9"
   )
   public static int hotbar9Key;
   @ConfigEntry(
      key = "client.controls.gdx.friendlist"
   )
   public static int friendListKey;
   @ConfigEntry(
      key = "client.controls.gdx.bag"
   )
   public static int bagKey;
   @ConfigEntry(
      key = "client.controls.gdx.trainer"
   )
   public static int trainerKey;
   @ConfigEntry(
      key = "client.controls.gdx.codex"
   )
   public static int codexKey;
   @ConfigEntry(
      key = "client.controls.gdx.gamemenu"
   )
   public static int gameMenuKey;
   @ConfigEntry(
      key = "client.controls.gdx.hidegui"
   )
   public static int hideGuiKey;
   @ConfigEntry(
      key = "client.controls.gdx.faq"
   )
   public static int faqKey;
   @ConfigEntry(
      key = "client.controls.gdx.team"
   )
   public static int teamKey;
   @ConfigEntry(
      key = "client.controls.gdx.screenshot"
   )
   public static int screenshotKey;
   @ConfigEntry(
      key = "client.controls.gdx.tradelink"
   )
   public static int tradeLinkKey;
   /**
    * Uses the "|", ";" and "," format that saveControllerMaps writes and getControllerMaps reads.
    */
   @ConfigEntry(
      key = "client.controls.controller_input_maps_gdx",
      defaultValue = ""
   )
   public static String controllerInputMaps;
   @ConfigEntry(
      key = "client.input.controllers.enable_native_support",
      defaultValue = "true"
   )
   public static boolean nativeControllerSupport;
   /**
    * The static initializer also assigns 50 to the three volumes, matching their annotation
    * defaults, so they start at 50 rather than 0.
    */
   @ConfigEntry(
      key = "client.sound_engine.music_volume",
      defaultValue = "50"
   )
   public static int musicVolume;
   @ConfigEntry(
      key = "client.sound_engine.sfx_volume",
      defaultValue = "50"
   )
   public static int sfxVolume;
   @ConfigEntry(
      key = "client.sound_engine.system_volume",
      defaultValue = "50"
   )
   public static int systemVolume;
   @ConfigEntry(
      key = "client.sound_engine.output_device",
      defaultValue = ""
   )
   public static String outputDevice;
   @ConfigEntry(
      key = "client.sound_engine.music_mute_when_unfocused",
      defaultValue = "true"
   )
   public static boolean musicMuteWhenUnfocused;
   @ConfigEntry(
      key = "client.sound_engine.battle_sfx.panning",
      defaultValue = "1"
   )
   public static float battlePanning;
   @ConfigEntry(
      key = "client.gameplay.autosprint.enabled",
      defaultValue = "true"
   )
   public static boolean autosprintEnabled;
   @ConfigEntry(
      key = "client.gameplay.follower_bounce",
      defaultValue = "0"
   )
   public static int followerBounce;
   @ConfigEntry(
      key = "client.gameplay.hatching_animations",
      defaultValue = "0"
   )
   public static int hatchingAnimations;
   @ConfigEntry(
      key = "client.gameplay.mail_attachments_warning_dismissed",
      defaultValue = "false"
   )
   public static boolean mailWarningDismissed;
   @ConfigEntry(
      key = "client.ui.chat.word_filter.enabled",
      defaultValue = "true"
   )
   public static boolean wordFilterEnabled;
   @ConfigEntry(
      key = "client.ui.smallhud",
      defaultValue = "true"
   )
   public static boolean smallHud;
   @ConfigEntry(
      key = "client.ui.particles",
      defaultValue = "true"
   )
   public static boolean particles;
   @ConfigEntry(
      key = "client.ui.chat.name_highlight.enabled",
      defaultValue = "true"
   )
   public static boolean nameHighlight;
   @ConfigEntry(
      key = "client.ui.chat.whisper_highlight.enabled",
      defaultValue = "true"
   )
   public static boolean whisperHighlight;
   @ConfigEntry(
      key = "client.ui.chat.timestamp.enabled",
      defaultValue = "false"
   )
   public static boolean chatTimestamp;
   @ConfigEntry(
      key = "client.ui.chat.type_name_display.enabled",
      defaultValue = "true"
   )
   public static boolean typeNameDisplay;
   @ConfigEntry(
      key = "client.ui.chat.language_name_display.enabled",
      defaultValue = "true"
   )
   public static boolean languageNameDisplay;
   @ConfigEntry(
      key = "client.ui.chat.buffer.size",
      defaultValue = "2"
   )
   public static int chatBufferSize;
   @ConfigEntry(
      key = "client.ui.string.lang",
      defaultValue = "en"
   )
   public static String lang;
   @ConfigEntry(
      key = "client.ui.string.lang.selected_manually",
      defaultValue = "false"
   )
   public static boolean langSelectedManually;
   @ConfigEntry(
      key = "client.ui.japanese.charactermode",
      defaultValue = "0"
   )
   public static int japaneseCharacterMode;
   @ConfigEntry(
      key = "client.ui.nameplate.self",
      defaultValue = "false"
   )
   public static boolean nameplateSelf;
   @ConfigEntry(
      key = "client.ui.chat.transparency",
      defaultValue = "90"
   )
   public static int chatTransparency;
   /**
    * Tab names separated by ";", paired by position with hiddenChatTypes.
    */
   @ConfigEntry(
      key = "client.ui.chat.tab.names",
      defaultValue = "Local;Global;Trade;Whispers;Battle"
   )
   public static String chatTabNames;
   /**
    * For each tab, a comma-separated list of MessageType ids to hide. Tabs are separated by ";"
    * and paired by position with chatTabNames; in the default, "6,18,5" belongs to Local.
    */
   @ConfigEntry(
      key = "client.ui.chat.tab.hidden_chat_types",
      defaultValue = "6,18,5;7,18,0,3,4,5,9,8,17;7,6,18,0,3,4,9,8,17;7,6,18,0,3,5,9,8;7,16,6,0,3,4,5,9,8,17"
   )
   public static String hiddenChatTypes;
   /**
    * The static initializer sets this to "", not the annotation's Local, so it reads empty until a
    * loaded value is assigned.
    */
   @ConfigEntry(
      key = "client.ui.chat.tab.currently_active_tab",
      defaultValue = "Local"
   )
   public static String activeChatTab;
   @ConfigEntry(
      key = "client.ui.chat.linked_images.enabled",
      defaultValue = "true"
   )
   public static boolean linkedImages;
   @ConfigEntry(
      key = "client.ui.theme",
      defaultValue = "default"
   )
   public static String theme;
   @ConfigEntry(
      key = "client.ui.last_revision",
      defaultValue = "0"
   )
   public static int lastRevision;
   @ConfigEntry(
      key = "client.mobile.notch",
      defaultValue = "false"
   )
   public static boolean notch;
   /**
    * The static initializer sets dpadScale and abScale to 1.0F, matching their defaults, while
    * dpadDeadzone has no initializer and starts at 0.0f.
    */
   @ConfigEntry(
      key = "client.mobile.dpad.scale",
      defaultValue = "1"
   )
   public static float dpadScale;
   @ConfigEntry(
      key = "client.mobile.dpad.deadzone_radius",
      defaultValue = "0.2"
   )
   public static float dpadDeadzone;
   @ConfigEntry(
      key = "client.mobile.ab.scale",
      defaultValue = "1"
   )
   public static float abScale;
   @ConfigEntry(
      key = "client.mobile.dpad.sticky_directionals_strength",
      defaultValue = "3"
   )
   public static int stickyDirectionalsStrength;
   @ConfigEntry(
      key = "client.mobile.ab.reversed",
      defaultValue = "false"
   )
   public static boolean abReversed;
   /** The host's preference store, where one is given; the settings above live in main.properties. */
   public static com.badlogic.gdx.Preferences preferences;
   @ConfigEntry(
      key = "client.mobile.hotbar.swap_party",
      defaultValue = "false"
   )
   public static boolean swapParty;
   @ConfigEntry(
      key = "client.mobile.onscreencontrols.show",
      defaultValue = "true"
   )
   public static boolean onscreenControlsShow;
   @ConfigEntry(
      key = "client.ui.hud.battle.force_enable_battle_hud",
      defaultValue = "1"
   )
   public static int forceBattleHud;
   @ConfigEntry(
      key = "client.ui.hud.battle.show_damage_percentage_level",
      defaultValue = "1"
   )
   public static int damagePercentageLevel;
   @ConfigEntry(
      key = "client.ui.hud.battle.replays.enable_instant_replays",
      defaultValue = "false"
   )
   public static boolean instantReplays;
   @ConfigEntry(
      key = "client.cache.model_cache.enable",
      defaultValue = "true"
   )
   public static boolean modelCacheEnable;
   @ConfigEntry(
      key = "client.cache.model_cache.regenerate",
      defaultValue = "false"
   )
   public static boolean modelCacheRegenerate;
   @ConfigEntry(
      key = "ipv6.enable",
      defaultValue = "true"
   )
   public static boolean ipv6Enable;
   /**
    * Starts false, and this class only ever assigns it false, in the static initializer.
    */
   public static boolean configLoaded;
   @ConfigEntry(
      key = "client.ui.theme.color1",
      defaultValue = ""
   )
   public static String themeColor1;
   @ConfigEntry(
      key = "client.ui.chat.notification.word_list",
      defaultValue = ""
   )
   public static String notificationWordList;
   public static String[] pendingLanguages;
   /**
    * Locale tags separated by ";"; setIgnoredLanguages writes them sorted.
    */
   @ConfigEntry(
      key = "client.ui.chat.language.ignored_languages",
      defaultValue = ""
   )
   public static String ignoredLanguages;
   @ConfigEntry(
      key = "client.ui.chat.language.current_language",
      defaultValue = "en"
   )
   public static String currentLanguage;
   @ConfigEntry(
      key = "client.ui.chat.language.current_language.selected_manually",
      defaultValue = "false"
   )
   public static boolean currentLanguageSelectedManually;
   /**
    * Null until getIgnoredLanguages or setIgnoredLanguages fills it. After that it is returned as
    * is, so changes to the returned set change the cache.
    */
   private static HashSet ignoredLanguageSet;
   /**
    * Bitwise OR of the masks of the ignored languages. It is only filled once the set has been
    * built or changed.
    */
   public static short ignoredLanguageFlags;
   @ConfigEntry(
      key = "client.gameplay.textspeed",
      defaultValue = "4"
   )
   public static int textSpeed;
   /**
    * Mod names separated by "/"; getEnabledMods trims and deduplicates them.
    */
   @ConfigEntry(
      key = "client.mods.enabled_mods",
      defaultValue = ""
   )
   public static String enabledMods;
   @ConfigEntry(
      key = "client.mods.debugs.verbose.enabled",
      defaultValue = "false"
   )
   public static boolean verboseModsDebug;
   @ConfigEntry(
      key = "client.integrations.discord_rich_presence.enabled",
      defaultValue = "true"
   )
   public static boolean discordRichPresence;
   /**
    * Cleared only by a successful saveConfig.
    */
   public static boolean configDirty;
   /**
    * The session's range and field flags, each stored as "key,value,..." text; the session reads
    * them once and clears a broken one through its setter.
    */
   @ConfigEntry(
      key = "client.session.range_flags",
      defaultValue = ""
   )
   public static String rangeFlagData;
   @ConfigEntry(
      key = "client.session.field_flags",
      defaultValue = ""
   )
   public static String fieldFlagData;
   /**
    * The chat server the player prefers, by name; the session picks it when it is offered.
    */
   @ConfigEntry(
      key = "client.chat.preferred_endpoint",
      defaultValue = ""
   )
   public static String preferredEndpoint;
   /**
    * Set when the client plays without the game's servers; no announcement check is started.
    */
   public static boolean offline;
   /** The chat servers the client knows; none until a server list is loaded. */
   public static final ArrayList endpoints = new ArrayList();

   // Clears every key binding that repeats a key already bound earlier in this order.
   public static void resetConflictingKeys() {
      // Order decides who keeps a shared key: the first binding to claim it wins, and later ones
      // are set to 0. Several bindings already at 0 collide with each other, which just leaves
      // them at 0.
      KeySet usedKeys = new KeySet();
      // For example, if keyB holds the same code as keyA, add returns false for keyB, keyB becomes
      // 0 and keyA keeps the key. Only the fields change; saveConfig is not called, so the cleared
      // bindings reach main.properties only on a later save.
      if (!usedKeys.add(keyA)) {
         keyA = 0;
      }

      if (!usedKeys.add(keyB)) {
         keyB = 0;
      }

      if (!usedKeys.add(keyUp)) {
         keyUp = 0;
      }

      if (!usedKeys.add(keyDown)) {
         keyDown = 0;
      }

      if (!usedKeys.add(keyLeft)) {
         keyLeft = 0;
      }

      if (!usedKeys.add(keyRight)) {
         keyRight = 0;
      }

      if (!usedKeys.add(hotbar1Key)) {
         hotbar1Key = 0;
      }

      if (!usedKeys.add(hotbar2Key)) {
         hotbar2Key = 0;
      }

      if (!usedKeys.add(hotbar3Key)) {
         hotbar3Key = 0;
      }

      if (!usedKeys.add(hotbar4Key)) {
         hotbar4Key = 0;
      }

      if (!usedKeys.add(hotbar5Key)) {
         hotbar5Key = 0;
      }

      if (!usedKeys.add(hotbar6Key)) {
         hotbar6Key = 0;
      }

      if (!usedKeys.add(hotbar7Key)) {
         hotbar7Key = 0;
      }

      if (!usedKeys.add(hotbar8Key)) {
         hotbar8Key = 0;
      }

      if (!usedKeys.add(hotbar9Key)) {
         hotbar9Key = 0;
      }

      if (!usedKeys.add(friendListKey)) {
         friendListKey = 0;
      }

      if (!usedKeys.add(bagKey)) {
         bagKey = 0;
      }

      if (!usedKeys.add(trainerKey)) {
         trainerKey = 0;
      }

      if (!usedKeys.add(codexKey)) {
         codexKey = 0;
      }

      if (!usedKeys.add(gameMenuKey)) {
         gameMenuKey = 0;
      }

      if (!usedKeys.add(hideGuiKey)) {
         hideGuiKey = 0;
      }

      if (!usedKeys.add(faqKey)) {
         faqKey = 0;
      }

      if (!usedKeys.add(teamKey)) {
         teamKey = 0;
      }

      if (!usedKeys.add(screenshotKey)) {
         screenshotKey = 0;
      }

      if (!usedKeys.add(tradeLinkKey)) {
         tradeLinkKey = 0;
      }

      // X and Y are checked last, so they lose any clash with an earlier binding even though their
      // fields are declared right after B.
      if (!usedKeys.add(keyX)) {
         keyX = 0;
      }

      if (!usedKeys.add(keyY)) {
         keyY = 0;
      }

   }

   /**
    * ignoredLanguageFlags is computed only here and in setIgnoredLanguages, so reading the flags
    * before either has run gives the initial 0 even when ignoredLanguages names languages.
    */
   public static HashSet getIgnoredLanguages() {
      if (ignoredLanguageSet != null) {
         return ignoredLanguageSet;
      } else {
         // Built once and cached. Later edits to the ignoredLanguages string are not seen until
         // setIgnoredLanguages replaces the cache. An empty string splits into one empty tag,
         // which the emptiness check skips, giving an empty set and flags 0.
         String[] tags = ignoredLanguages.split(";");
         short flags = 0;
         ignoredLanguageSet = new HashSet();

         // For example, "a;;b" splits into a, "" and b; the empty middle tag fails the emptiness
         // test and only a and b go on to fromLocale.
         for(int i = 0; i < tags.length; ++i) {
            Language language;
            // Only the emptiness test trims; the tag itself goes to fromLocale as written. Tags
            // that fromLocale does not match are skipped.
            if (!tags[i].trim().isEmpty() && (language = Language.fromLocale(tags[i])) != null) {
               ignoredLanguageSet.add(language);
               // The flags end up as the bitwise OR of the masks of every matched language.
               flags |= language.mask;
            }
         }

         // The flags field is written once, after the loop, so a partly built mask is never
         // visible in it.
         ignoredLanguageFlags = flags;
         return ignoredLanguageSet;
      }
   }

   /**
    * Returns true only when the sorted tag string differs from the stored one ignoring case, and
    * in that case the new string is saved to disk before returning.
    */
   public static boolean setIgnoredLanguages(HashSet languages) {
      // The caller's set becomes the cache itself, and it is stored even when the method returns
      // false. The flags are only updated on the path that changes the string.
      ignoredLanguageSet = languages;
      short flags = 0;
      ArrayList tags = new ArrayList();

      for (Language language : (HashSet<Language>) languages) {
         tags.add(language.tag);
         flags |= language.mask;
      }

      // Sorting makes the same set always yield the same string, whatever its iteration order. For
      // example, tags fr and de give "de;fr" either way, so the comparison below is stable.
      Collections.sort(tags);
      StringBuilder builder = new StringBuilder();

      for (String tag : (ArrayList<String>) tags) {
         // A separator goes only between tags, so an empty set builds "", the same text as the
         // annotation default.
         if (builder.length() > 0) {
            builder.append(";");
         }

         builder.append(tag);
      }

      // An unchanged set, ignoring case, neither rewrites the string nor saves the config.
      if (ignoredLanguages.equalsIgnoreCase(builder.toString())) {
         return false;
      } else {
         ignoredLanguages = builder.toString();
         ignoredLanguageFlags = flags;
         saveConfig();
         return true;
      }
   }

   // Format: mapping name, then ";key,BUTTON,code" or ";key,AXIS,axis,direction" entries; mappings separated by "|".
   public static void saveControllerMaps(ControllerMapping[] mappings) {
      // Example: a mapping named Pad with one BUTTON binding of code 3 writes
      // "Pad;<key>,BUTTON,3", where <key> is the binding key's string form.
      StringBuilder builder = new StringBuilder();
      ControllerMapping[] mappingArray = mappings;
      // Mappings are written in the array's order, so the caller's order becomes the order of the
      // "|" entries in the saved string.
      int count = mappings.length;

      for(int i = 0; i < count; ++i) {
         ControllerMapping mapping;
         // Mappings with no bindings are not written, so they are absent after a reload.
         if (!(mapping = mappingArray[i]).bindings.isEmpty()) {
            if (builder.length() > 0) {
               builder.append("|");
            }

            // Names must not contain "|" or ";", the separators getControllerMaps splits on.
            builder.append(mapping.name);

            // Each binding becomes one ";key,TYPE,..." part, following the iteration order of
            // mapping.bindings.
            for (KeyBinding binding : (Collection<KeyBinding>) mapping.bindings.values()) {
               // Bindings without a key or with type 0 are left out of the string.
               if (binding.key != null && binding.bindingType != 0) {
                  builder.append(";");
                  builder.append(binding.key);
                  builder.append(",");
                  // Index 0 writes BUTTON with the button code and index 1 writes AXIS with the
                  // axis code and direction; for any other index only ";key," is appended, which
                  // splits into a single field and is skipped by getControllerMaps.
                  switch(BindingTypes.indexOf(binding.bindingType)) {
                  case 0:
                     builder.append("BUTTON");
                     builder.append(",");
                     builder.append(binding.buttonCode);
                     break;
                  case 1:
                     builder.append("AXIS");
                     builder.append(",");
                     builder.append(binding.axisCode);
                     builder.append(",");
                     // getControllerMaps reads this field with Boolean.parseBoolean, so only
                     // "true", in any case, restores a positive direction there.
                     builder.append(binding.axisPositive);
                  }
               }
            }
         }
      }

      // The whole string is replaced, so any mapping not in the array passed in is gone from the
      // stored setting; it is then saved at once.
      controllerInputMaps = builder.toString();
      saveConfig();
   }

   /**
    * A new list is built on every call, so editing the result does not change enabledMods.
    */
   public static ArrayList getEnabledMods() {
      ArrayList mods = new ArrayList();
      String[] parts = enabledMods.split("/");
      int count = parts.length;

      for(int i = 0; i < count; ++i) {
         String mod;
         // Entries are trimmed, blanks are skipped and repeats are dropped, keeping first-seen
         // order. For example, " a/b//a " gives [a, b], and an empty setting gives an empty list.
         if (!(mod = parts[i].trim()).isEmpty() && !mods.contains(mod)) {
            mods.add(mod);
         }
      }

      return mods;
   }

   public static boolean isKeyPressed(int key, KeyCodes keyCode) {
      // A null KeyCodes is never reported as pressed.
      return keyCode == null ? false : keyCode.matches(key);
   }

   /**
    * Returns the final list itself, not a copy, so every caller shares and edits this one list.
    */
   public static ArrayList getEndpoints() {
      return endpoints;
   }

   // null clears the stored flags.
   public static void setRangeFlagData(String data) {
      rangeFlagData = data == null ? "" : data;
      // The boolean from saveConfig is ignored; a failed write only logs an error and leaves
      // configDirty as it was.
      saveConfig();
   }

   /**
    * Same rule as setRangeFlagData: null is stored as "" and the config is saved right away.
    */
   public static void setFieldFlagData(String data) {
      fieldFlagData = data == null ? "" : data;
      saveConfig();
   }

   /**
    * The file path is rebuilt from AppPaths.configDir on each call, and the result is whatever
    * PropertiesIO.saveConfig reports.
    */
   public static boolean saveConfig() {
      File file;
      boolean saved;
      // Writes the ConfigEntry fields of this class to main.properties in AppPaths.configDir.
      if (saved = PropertiesIO.saveConfig((file = new File(AppPaths.configDir, "main.properties")).getAbsolutePath(), ClientSettings.class)) {
         LOGGER.info("Saved config to " + file.getAbsolutePath());
         // Only a successful write clears the dirty flag, so a failed save leaves it set.
         configDirty = false;
      } else {
         LOGGER.error("Error saving config to " + file.getAbsolutePath());
      }

      return saved;
   }

   public static GraphicsApi getGraphicsApi() {
      // valueOf is exact and case-sensitive: an unknown name throws IllegalArgumentException, and
      // a null name throws NullPointerException.
      return GraphicsApi.valueOf(graphicsApi);
   }

   public static MonitorSpec getFullscreenMonitor() {
      if (fullscreenMonitor.isEmpty()) {
         return null;
      } else {
         try {
            // The expected form is "name,virtualX,virtualY"; for example "MON,1920,0" gives name
            // MON at x 1920, y 0. A missing field or a non-number throws inside the try and yields
            // null. Fields past the third are ignored, and the name cannot hold a comma.
            String[] parts = fullscreenMonitor.split(",");
            return new MonitorSpec(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
         } catch (Exception e) {
            // Any Exception ends here: too few fields give ArrayIndexOutOfBoundsException and a
            // non-number gives NumberFormatException, and both mean no monitor.
            return null;
         }
      }
   }

   // -1 selects the platform default: 20 on mobile, otherwise 0.
   public static int getMaxVisiblePlayers() {
      int limit;
      if ((limit = maxVisiblePlayers) == -1) {
         // Only -1 is replaced; any other value is returned as stored, so a setting of 50 gives 50
         // and -2 gives -2.
         limit = GameClient.isMobilePlatform() ? 20 : 0;
      }

      return limit;
   }

   /**
    * Builds a new list of NamedSet entries, one per tab, each pairing a tab name with the set of
    * message types hidden in it.
    */
   public static ArrayList getChatTabs() {
      // The plain split drops trailing empty strings, so "A;B;" gives two names. For example,
      // names "A;B" with hidden types "1" give one tab, A, since there is only one type list.
      String[] names = chatTabNames.split(";");
      // The -1 limit keeps trailing empty lists, so a tab that hides nothing still lines up with
      // its name by position. chatTabNames uses the plain split.
      String[] hiddenTypeLists = hiddenChatTypes.split(";", -1);
      ArrayList tabs = new ArrayList();

      // The tab count is the shorter of the two lists; extra names or type lists are ignored.
      for(int i = 0; i < names.length && i < hiddenTypeLists.length; ++i) {
         String[] typeIds = hiddenTypeLists[i].split(",");
         HashSet hiddenTypes = new HashSet();

         for(int j = 0; j < typeIds.length; ++j) {
            // Ids are tested for blankness after trimming but parsed untrimmed. So " 5" fails to
            // parse and is dropped, like non-numbers and ids that match no MessageType.
            if (!typeIds[j].trim().isEmpty()) {
               String typeId = typeIds[j];
               MessageType type = MessageType.NORMAL;

               try {
                  int id = Integer.parseInt(typeId);
                  type = null;
                  MessageType[] types;
                  int typeCount = (types = MessageType.VALUES).length;

                  // A linear search by id over MessageType.VALUES; the first type with a matching
                  // id is taken, and no match leaves type null.
                  for(int k = 0; k < typeCount; ++k) {
                     MessageType candidate;
                     if ((candidate = types[k]).id == id) {
                        type = candidate;
                        break;
                     }
                  }
               } catch (NumberFormatException e) {
                  type = null;
               }

               // The set is a HashSet, so an id repeated in one list, as in "5,5", hides that type
               // only once.
               if (type != null) {
                  hiddenTypes.add(type);
               }
            }
         }

         // A tab is added even when its set is empty, for example when its type list is "" or
         // holds only unknown ids.
         tabs.add(new NamedSet(names[i], hiddenTypes));
      }

      return tabs;
   }

   /**
    * An empty setting splits into one empty entry, which the trim test skips, so the result is an
    * empty map.
    */
   public static HashMap getControllerMaps() {
      String[] entries = controllerInputMaps.split("\\|");
      HashMap mappings = new HashMap();

      for(int i = 0; i < entries.length; ++i) {
         String[] parts;
         // An entry needs a name and at least one binding part. A mapping whose bindings all fail
         // the checks below is still added, with no bindings.
         if (!entries[i].trim().isEmpty() && entries[i].contains(";") && (parts = entries[i].split(";")).length >= 2) {
            String mappingName = parts[0];
            ControllerMapping mapping = new ControllerMapping(mappingName);

            try {
               // For example, "Pad;k1,BUTTON,3;junk" skips the one-field part "junk" and gives Pad
               // one binding when k1 matches a KeyCodes id, while "Pad;k1,BUTTON,x" throws on the
               // parse and leaves Pad out.
               for(int j = 1; j < parts.length; ++j) {
                  String[] fields;
                  // Parts with fewer than three fields are skipped. Key ids match KeyCodes ids
                  // ignoring case, and unknown ids are dropped.
                  if ((fields = parts[j].split(",")).length >= 3) {
                     String keyId = fields[0];
                     KeyCodes[] keyCodes = KeyCodes.VALUES;
                     int keyCount = keyCodes.length;
                     int k = 0;

                     KeyCodes keyCode;
                     // A linear search equivalent to a loop with an early exit: keyCode ends as
                     // the first KeyCodes whose id equals keyId ignoring case, or null when none
                     // does.
                     while(true) {
                        if (k >= keyCount) {
                           keyCode = null;
                           break;
                        }

                        if ((keyCode = keyCodes[k]).id.equalsIgnoreCase(keyId)) {
                           break;
                        }

                        ++k;
                     }

                     if (keyCode != null) {
                        KeyBinding binding = new KeyBinding(keyCode);
                        // The type label is compared ignoring case; any other label, or AXIS with
                        // only three fields, adds nothing for this part.
                        if (fields[1].equalsIgnoreCase("BUTTON")) {
                           binding.withStat(Integer.parseInt(fields[2]));
                           // Bindings are keyed by binding.key, so two parts that give the same
                           // key leave only the later one in the mapping.
                           mapping.bindings.put(binding.key, binding);
                        } else if (fields[1].equalsIgnoreCase("AXIS") && fields.length >= 4) {
                           binding.withAxis(Integer.parseInt(fields[2]), Boolean.parseBoolean(fields[3]));
                           mapping.bindings.put(binding.key, binding);
                        }
                     }
                  }
               }

               // The put sits inside the try, so one bad number in any binding drops the whole
               // mapping, not just that binding. The stack trace is printed and the remaining
               // entries still load. A later entry with the same name replaces an earlier one.
               mappings.put(mappingName, mapping);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return mappings;
   }

   /**
    * Only the field changes here; nothing is saved until a later saveConfig.
    */
   public static void resetGraphicsApi() {
      // Matches the ConfigEntry default for graphicsApi.
      graphicsApi = "OpenGL";
   }

   static {
      // Each test delegates to the matches check of the KeyCodes named in its lambda.
      KeyRemap.rightKeyTest = key -> {
         return isKeyPressed(key, KeyCodes.KEY_A);
      };
      KeyRemap.leftKeyTest = key -> {
         return isKeyPressed(key, KeyCodes.KEY_UP);
      };
      KeyRemap.upKeyTest = key -> {
         return isKeyPressed(key, KeyCodes.KEY_DOWN);
      };
      KeyRemap.selectKeyTest = key -> {
         return isKeyPressed(key, KeyCodes.KEY_RIGHT);
      };
      KeyRemap.downKeyTest = key -> {
         return isKeyPressed(key, KeyCodes.KEY_LEFT);
      };
      // This block comes after every field declaration, so its values replace any declaration
      // initializer. The key bindings have no defaultValue in their ConfigEntry and get their
      // starting values only here.
      keyA = KeyCodes.KEY_A.defaultKey;
      keyB = KeyCodes.KEY_B.defaultKey;
      keyX = KeyCodes.KEY_X.defaultKey;
      keyY = KeyCodes.KEY_Y.defaultKey;
      keyUp = KeyCodes.KEY_UP.defaultKey;
      keyDown = KeyCodes.KEY_DOWN.defaultKey;
      keyLeft = KeyCodes.KEY_LEFT.defaultKey;
      keyRight = KeyCodes.KEY_RIGHT.defaultKey;
      hotbar1Key = KeyCodes.KEY_HOTBAR_1.defaultKey;
      hotbar2Key = KeyCodes.KEY_HOTBAR_2.defaultKey;
      hotbar3Key = KeyCodes.KEY_HOTBAR_3.defaultKey;
      hotbar4Key = KeyCodes.KEY_HOTBAR_4.defaultKey;
      hotbar5Key = KeyCodes.KEY_HOTBAR_5.defaultKey;
      hotbar6Key = KeyCodes.KEY_HOTBAR_6.defaultKey;
      hotbar7Key = KeyCodes.KEY_HOTBAR_7.defaultKey;
      hotbar8Key = KeyCodes.KEY_HOTBAR_8.defaultKey;
      hotbar9Key = KeyCodes.KEY_HOTBAR_9.defaultKey;
      friendListKey = KeyCodes.KEY_FRIENDS_LIST.defaultKey;
      bagKey = KeyCodes.KEY_INVENTORY.defaultKey;
      trainerKey = KeyCodes.KEY_TRAINER.defaultKey;
      codexKey = KeyCodes.KEY_POKEDEX.defaultKey;
      gameMenuKey = KeyCodes.KEY_GAMEMENU.defaultKey;
      hideGuiKey = KeyCodes.KEY_HIDE_GUI.defaultKey;
      faqKey = KeyCodes.KEY_FAQ.defaultKey;
      teamKey = KeyCodes.KEY_TEAM.defaultKey;
      screenshotKey = KeyCodes.KEY_SCREENSHOT.defaultKey;
      tradeLinkKey = KeyCodes.KEY_TRADE_LINK.defaultKey;
      // These values match the annotation defaults, so the volumes, the two scales and textSpeed
      // start where a fresh config would put them.
      musicVolume = 50;
      sfxVolume = 50;
      systemVolume = 50;
      // This empty string is what activeChatTab holds before any loaded value is assigned, unlike
      // the annotation default.
      activeChatTab = "";
      dpadScale = 1.0F;
      abScale = 1.0F;
      abReversed = false;
      swapParty = false;
      configLoaded = false;
      pendingLanguages = null;
      // Leaving the cache null makes the first getIgnoredLanguages call build the set and the
      // flags from ignoredLanguages.
      ignoredLanguageSet = null;
      ignoredLanguageFlags = 0;
      textSpeed = 4;
      configDirty = false;
   }

   /**
    * The monitor parsed from fullscreenMonitor: its name and its position on the virtual desktop.
    */
   public static class MonitorSpec {
      public final String name;
      public final int virtualX;
      public final int virtualY;

      public MonitorSpec(String name, int virtualX, int virtualY) {
         this.name = name;
         this.virtualX = virtualX;
         this.virtualY = virtualY;
      }
   }

   /** Stores a group of settings that changed: the controls write every pad's mapping. */
   public static void raise(SettingKeys group) {
      // The pad mappings come from ControllerManager.mappings in that map's iteration order, which
      // sets the order of entries in the saved string, and saveControllerMaps then writes and
      // saves them.
      saveControllerMaps(ControllerManager.mappings.values().toArray(new ControllerMapping[0]));
   }

   /**
    * Delegates to isKeyPressed, so a null keyCode gives false.
    */
   public static boolean matches(int key, KeyCodes keyCode) {
      return isKeyPressed(key, keyCode);
   }

   // The settings window's own entries, stored like the ones above.
   @ConfigEntry(
      key = "client.graphics.shadow_detail",
      defaultValue = "1"
   )
   public static int shadowDetail;
   /**
    * Neither these fields nor the ones above them in this group get a value in the static block,
    * so before a load they hold zero values (0, 0.0f, false) rather than annotation defaults such
    * as 1.0 or true.
    */
   @ConfigEntry(
      key = "client.graphics.texture_detail",
      defaultValue = "1"
   )
   public static int textureDetail;
   @ConfigEntry(
      key = "client.graphics.dynamic_lighting",
      defaultValue = "true"
   )
   public static boolean dynamicLighting;
   @ConfigEntry(
      key = "client.graphics.battle.vsync",
      defaultValue = "false"
   )
   public static boolean verticalSyncBattle;
   @ConfigEntry(
      key = "client.mobile.ui_scale",
      defaultValue = "1.0"
   )
   public static float uiScale;
   @ConfigEntry(
      key = "client.mobile.hud_scale",
      defaultValue = "1.0"
   )
   public static float hudScale;
   @ConfigEntry(
      key = "client.mobile.gamma",
      defaultValue = "0.3"
   )
   public static float gamma;
   @ConfigEntry(
      key = "client.mobile.autosave_interval",
      defaultValue = "0"
   )
   public static int autoSaveInterval;
   @ConfigEntry(
      key = "client.gameplay.autosave",
      defaultValue = "true"
   )
   public static boolean autoSave;
   @ConfigEntry(
      key = "client.gameplay.show_minimap",
      defaultValue = "true"
   )
   public static boolean showMinimap;
   @ConfigEntry(
      key = "client.gameplay.reduce_motion",
      defaultValue = "false"
   )
   public static boolean reduceMotion;
   @ConfigEntry(
      key = "client.gameplay.auto_rotate",
      defaultValue = "false"
   )
   public static boolean autoRotate;
   @ConfigEntry(
      key = "client.gameplay.misc_option",
      defaultValue = "false"
   )
   public static boolean miscOption;
   @ConfigEntry(
      key = "client.input.mouse.smoothing",
      defaultValue = "false"
   )
   public static boolean mouseSmoothing;
   @ConfigEntry(
      key = "client.input.mouse.speed",
      defaultValue = "0.5"
   )
   public static float mouseSpeed;
   @ConfigEntry(
      key = "client.ui.chat.filter",
      defaultValue = "1"
   )
   public static int chatFilter;
   @ConfigEntry(
      key = "client.ui.tooltips.enabled",
      defaultValue = "true"
   )
   public static boolean tooltipsEnabled;
   @ConfigEntry(
      key = "client.ui.tooltips.mode",
      defaultValue = "0"
   )
   public static int tooltipMode;
   @ConfigEntry(
      key = "client.ui.nameplates",
      defaultValue = "true"
   )
   public static boolean showNameplates;
   @ConfigEntry(
      key = "client.ui.high_contrast",
      defaultValue = "false"
   )
   public static boolean highContrast;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.customized",
      defaultValue = "false"
   )
   public static boolean chatCustomized;
   @ConfigEntry(
      key = "client.gui.hud.chatframe.tab",
      defaultValue = "0"
   )
   public static int chatTab;
}
