/*
 * Each constant pairs an id string and a libGDX default key with a getter and a setter on
 * ClientSettings; code() reads the live setting, so matches and isKnown follow a rebinding at
 * once.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.util.function.IntSupplier;

/**
 * The game's bindable keys. Each key reads its code from its ClientSettings field and writes a
 * new code there through its indexListener; NEXT and PREVIOUS have no setting and keep their
 * default.
 */
public enum KeyCodes {
   /**
    * The defaults cross over: KEY_A starts on the X key and KEY_X on the A key, while KEY_B starts
    * on Z and KEY_Y on S.
    */
   KEY_A("key_a", Keys.X, () -> ClientSettings.keyA, code -> ClientSettings.keyA = code),
   KEY_B("key_b", Keys.Z, () -> ClientSettings.keyB, code -> ClientSettings.keyB = code),
   KEY_X("key_x", Keys.A, () -> ClientSettings.keyX, code -> ClientSettings.keyX = code),
   KEY_Y("key_y", Keys.S, () -> ClientSettings.keyY, code -> ClientSettings.keyY = code),
   KEY_UP("key_up", Keys.UP, () -> ClientSettings.keyUp, code -> ClientSettings.keyUp = code),
   KEY_DOWN("key_down", Keys.DOWN, () -> ClientSettings.keyDown, code -> ClientSettings.keyDown = code),
   KEY_LEFT("key_left", Keys.LEFT, () -> ClientSettings.keyLeft, code -> ClientSettings.keyLeft = code),
   KEY_RIGHT("key_right", Keys.RIGHT, () -> ClientSettings.keyRight, code -> ClientSettings.keyRight = code),
   /**
    * Built with a null setting and listener, these two always report their default and cannot be
    * rebound.
    */
   KEY_NEXT("next", Keys.E, null, null),
   KEY_PREVIOUS("previous", Keys.Q, null, null),
   KEY_HOTBAR_1("hotbar1", Keys.NUM_1, () -> ClientSettings.hotbar1Key, code -> ClientSettings.hotbar1Key = code),
   KEY_HOTBAR_2("hotbar2", Keys.NUM_2, () -> ClientSettings.hotbar2Key, code -> ClientSettings.hotbar2Key = code),
   KEY_HOTBAR_3("hotbar3", Keys.NUM_3, () -> ClientSettings.hotbar3Key, code -> ClientSettings.hotbar3Key = code),
   KEY_HOTBAR_4("hotbar4", Keys.NUM_4, () -> ClientSettings.hotbar4Key, code -> ClientSettings.hotbar4Key = code),
   KEY_HOTBAR_5("hotbar5", Keys.NUM_5, () -> ClientSettings.hotbar5Key, code -> ClientSettings.hotbar5Key = code),
   KEY_HOTBAR_6("hotbar6", Keys.NUM_6, () -> ClientSettings.hotbar6Key, code -> ClientSettings.hotbar6Key = code),
   KEY_HOTBAR_7("hotbar7", Keys.NUM_7, () -> ClientSettings.hotbar7Key, code -> ClientSettings.hotbar7Key = code),
   KEY_HOTBAR_8("hotbar8", Keys.NUM_8, () -> ClientSettings.hotbar8Key, code -> ClientSettings.hotbar8Key = code),
   KEY_HOTBAR_9("hotbar9", Keys.NUM_9, () -> ClientSettings.hotbar9Key, code -> ClientSettings.hotbar9Key = code),
   KEY_FRIENDS_LIST("friendlist", Keys.F, () -> ClientSettings.friendListKey, code -> ClientSettings.friendListKey = code),
   KEY_INVENTORY("bag", Keys.I, () -> ClientSettings.bagKey, code -> ClientSettings.bagKey = code),
   KEY_TRAINER("trainer", Keys.T, () -> ClientSettings.trainerKey, code -> ClientSettings.trainerKey = code),
   KEY_POKEDEX("codex", Keys.P, () -> ClientSettings.codexKey, code -> ClientSettings.codexKey = code),
   KEY_GAMEMENU("gamemenu", Keys.ESCAPE, () -> ClientSettings.gameMenuKey, code -> ClientSettings.gameMenuKey = code),
   KEY_HIDE_GUI("hidegui", Keys.F1, () -> ClientSettings.hideGuiKey, code -> ClientSettings.hideGuiKey = code),
   KEY_FAQ("faq", Keys.F2, () -> ClientSettings.faqKey, code -> ClientSettings.faqKey = code),
   KEY_TEAM("team", Keys.R, () -> ClientSettings.teamKey, code -> ClientSettings.teamKey = code),
   KEY_SCREENSHOT("screenshot", Keys.F12, () -> ClientSettings.screenshotKey, code -> ClientSettings.screenshotKey = code),
   KEY_TRADE_LINK("tradelink", Keys.L, () -> ClientSettings.tradeLinkKey, code -> ClientSettings.tradeLinkKey = code);

   /**
    * values() returns a new array per call; VALUES is built once and shared.
    */
   public static final KeyCodes[] VALUES = values();

   public final String id;
   /**
    * A libGDX key code, used in place of the setting when setting is null.
    */
   public final int defaultKey;
   /**
    * Reads the live code from ClientSettings; null for a key without a setting.
    */
   public final IntSupplier setting;
   /**
    * Writes a new code back to ClientSettings; isBindable tests only whether it exists.
    */
   public final IndexListener indexListener;

   KeyCodes(String id, int defaultKey, IntSupplier setting, IndexListener indexListener) {
      this.id = id;
      this.defaultKey = defaultKey;
      this.setting = setting;
      this.indexListener = indexListener;
   }

   /**
    * The code bound now: the setting's value, or the default for a key without a setting.
    */
   public int code() {
      // With ClientSettings.keyA holding 52, KEY_A.code() is 52; KEY_NEXT gives Keys.E whatever is
      // stored.
      return this.setting == null ? this.defaultKey : this.setting.getAsInt();
   }

   public boolean isBindable() {
      // Only KEY_NEXT and KEY_PREVIOUS are unbindable, being the only constants built with a null
      // listener.
      return this.indexListener != null;
   }

   /**
    * Code 0 is an unbound key and matches nothing.
    */
   public boolean matches(int key) {
      // A setting of 0 therefore unbinds a key: it matches nothing, not even an event whose code
      // is 0.
      return key != 0 && key == this.code();
   }

   /**
    * The A key confirms.
    */
   public static boolean isConfirm(int key) {
      // Reads keyA at each call, so rebinding the A key changes which key confirms.
      return KEY_A.matches(key);
   }

   public static boolean isKnown(int key) {
      // True as soon as any constant matches, even when two share a code; 0 is never known.
      for (KeyCodes code : VALUES) {
         if (code.matches(key)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Button or Alt held, which turns typing keys into shortcuts.
    */
   public static boolean isModifierDown() {
      DesktopInput input = ClientContext.input;
      // Either Control key or either Alt key, left or right, is enough.
      return input.isPressed(Keys.CONTROL_LEFT) || input.isPressed(Keys.CONTROL_RIGHT) || input.isPressed(Keys.ALT_LEFT) || input.isPressed(Keys.ALT_RIGHT);
   }
}
