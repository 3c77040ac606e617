/*
 * Turns a window's GLFW callbacks into libGDX-style input. Keys, characters, pointer moves and
 * buttons reach the processor at once, while scrolls are queued for the window's frame. Key states
 * live in two arrays indexed by libGDX codes. pressedKeys follows presses and releases, and
 * justPressedKeys is set on each fresh press and cleared by flush after the Screen has rendered.
 * The pointer is always reported as pointer 0, and with no processor the events only update state.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharCallback;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * The keyboard and mouse of one window. GLFW's callbacks run inside glfwPollEvents on the loop's
 * thread; each event goes to the processor and updates the key states, in libGDX key codes.
 */
public final class DesktopInput {
   public final DesktopWindow window;
   public InputListener processor;
   /**
    * Sized to hold every libGDX key code, and toKeyCode returns only such codes, so the callbacks
    * can index without a check.
    */
   public final boolean[] pressedKeys = new boolean[Keys.MAX_KEYCODE + 1];
   public final boolean[] justPressedKeys = new boolean[Keys.MAX_KEYCODE + 1];
   public int pointerX;
   public int pointerY;
   /**
    * Counts held mouse buttons, which decides whether a move is a drag.
    */
   public int buttonsDown;
   /** The events that the callbacks queue for the window's next frame. */
   public final EventQueue eventQueue = new EventQueue();

   public final GLFWKeyCallback keyCallback = new GLFWKeyCallback() {
      @Override
      public void invoke(long handle, int key, int scancode, int action, int mods) {
         int code = toKeyCode(key);
         // Repeat actions match neither branch, so holding a key sends a single keyDown.
         if (action == GLFW.GLFW_PRESS) {
            setKeyState(code, true);
            if (processor != null) {
               processor.keyDown(code);
            }
         } else if (action == GLFW.GLFW_RELEASE) {
            setKeyState(code, false);
            if (processor != null) {
               processor.keyUp(code);
            }
         }
      }
   };

   public final GLFWCharCallback charCallback = new GLFWCharCallback() {
      @Override
      public void invoke(long handle, int codepoint) {
         // Drops codepoints whose bits 8 to 15 equal 0xF7, such as the range 0xF700 to 0xF7FF. The
         // char cast keeps only the low 16 bits of larger codepoints.
         if ((codepoint & 0xff00) != 0xf700 && processor != null) {
            processor.keyTyped((char)codepoint);
         }
      }
   };

   public final GLFWCursorPosCallback cursorCallback = new GLFWCursorPosCallback() {
      @Override
      public void invoke(long handle, double x, double y) {
         // Truncates GLFW's fractional window coordinates to whole pixels.
         pointerX = (int)x;
         pointerY = (int)y;
         if (processor != null) {
            // While any button is held a move is a drag of pointer 0; otherwise it is a plain
            // move.
            if (buttonsDown > 0) {
               processor.touchDragged(pointerX, pointerY, 0);
            } else {
               processor.mouseMoved(pointerX, pointerY);
            }
         }
      }
   };

   public final GLFWMouseButtonCallback buttonCallback = new GLFWMouseButtonCallback() {
      @Override
      public void invoke(long handle, int button, int action, int mods) {
         // Every action other than a press is treated as a release.
         if (action == GLFW.GLFW_PRESS) {
            buttonsDown++;
            if (processor != null) {
               processor.touchDown(pointerX, pointerY, 0, button);
            }
         } else {
            // Kept at 0 or more. Otherwise a release with no counted press would leave -1, and the
            // next press would bring it only to 0, so moves would stay plain while a button is
            // held.
            buttonsDown = Math.max(0, buttonsDown - 1);
            if (processor != null) {
               processor.up(pointerX, pointerY, 0, button);
            }
         }
      }
   };

   /** Queues the wheel's scrolls into the window's event queue; the frame hands them to the processor. */
   public final GLFWScrollCallback scrollCallback;

   public DesktopInput(DesktopWindow window) {
      this.window = window;
      // The scroll callback is built before the five callbacks are set on the window's handle,
      // which must already exist at this point.
      this.scrollCallback = new ScrollHandler(this);
      GLFW.glfwSetKeyCallback(window.handle, this.keyCallback);
      GLFW.glfwSetCharCallback(window.handle, this.charCallback);
      GLFW.glfwSetCursorPosCallback(window.handle, this.cursorCallback);
      GLFW.glfwSetMouseButtonCallback(window.handle, this.buttonCallback);
      GLFW.glfwSetScrollCallback(window.handle, this.scrollCallback);
   }

   public void setKeyState(int code, boolean down) {
      // justPressed is set only when a key goes from up to down, so two presses with no release
      // between them mark it once.
      if (down && !this.pressedKeys[code]) {
         this.justPressedKeys[code] = true;
      }
      this.pressedKeys[code] = down;
   }

   public boolean isPressed(int code) {
      // Out-of-range codes, negatives included, answer false instead of throwing.
      return code >= 0 && code < this.pressedKeys.length && this.pressedKeys[code];
   }

   public boolean isJustPressed(int code) {
      return code >= 0 && code < this.justPressedKeys.length && this.justPressedKeys[code];
   }

   /**
    * Ends the frame's just-pressed states.
    */
   public void flush() {
      // Clears only the one-frame marks; keys still held stay in pressedKeys.
      java.util.Arrays.fill(this.justPressedKeys, false);
   }

   public static int toKeyCode(int glfwKey) {
      // Each range is contiguous in both GLFW and libGDX, so an offset maps it: GLFW_KEY_C is
      // GLFW_KEY_A + 2 and becomes Keys.A + 2, which is Keys.C.
      if (glfwKey >= GLFW.GLFW_KEY_A && glfwKey <= GLFW.GLFW_KEY_Z) {
         return Keys.A + glfwKey - GLFW.GLFW_KEY_A;
      }
      if (glfwKey >= GLFW.GLFW_KEY_0 && glfwKey <= GLFW.GLFW_KEY_9) {
         return Keys.NUM_0 + glfwKey - GLFW.GLFW_KEY_0;
      }
      if (glfwKey >= GLFW.GLFW_KEY_F1 && glfwKey <= GLFW.GLFW_KEY_F12) {
         return Keys.F1 + glfwKey - GLFW.GLFW_KEY_F1;
      }
      if (glfwKey >= GLFW.GLFW_KEY_KP_0 && glfwKey <= GLFW.GLFW_KEY_KP_9) {
         return Keys.NUMPAD_0 + glfwKey - GLFW.GLFW_KEY_KP_0;
      }
      // Keys not listed, such as the keypad operators or the super keys, become Keys.UNKNOWN and
      // so share one slot in the state arrays.
      switch (glfwKey) {
         case GLFW.GLFW_KEY_SPACE: return Keys.SPACE;
         case GLFW.GLFW_KEY_APOSTROPHE: return Keys.APOSTROPHE;
         case GLFW.GLFW_KEY_COMMA: return Keys.COMMA;
         case GLFW.GLFW_KEY_MINUS: return Keys.MINUS;
         case GLFW.GLFW_KEY_PERIOD: return Keys.PERIOD;
         case GLFW.GLFW_KEY_SLASH: return Keys.SLASH;
         case GLFW.GLFW_KEY_SEMICOLON: return Keys.SEMICOLON;
         case GLFW.GLFW_KEY_EQUAL: return Keys.EQUALS;
         case GLFW.GLFW_KEY_LEFT_BRACKET: return Keys.LEFT_BRACKET;
         case GLFW.GLFW_KEY_BACKSLASH: return Keys.BACKSLASH;
         case GLFW.GLFW_KEY_RIGHT_BRACKET: return Keys.RIGHT_BRACKET;
         case GLFW.GLFW_KEY_GRAVE_ACCENT: return Keys.GRAVE;
         case GLFW.GLFW_KEY_ESCAPE: return Keys.ESCAPE;
         case GLFW.GLFW_KEY_ENTER: return Keys.ENTER;
         case GLFW.GLFW_KEY_TAB: return Keys.TAB;
         case GLFW.GLFW_KEY_BACKSPACE: return Keys.BACKSPACE;
         case GLFW.GLFW_KEY_INSERT: return Keys.INSERT;
         case GLFW.GLFW_KEY_DELETE: return Keys.FORWARD_DEL;
         case GLFW.GLFW_KEY_RIGHT: return Keys.RIGHT;
         case GLFW.GLFW_KEY_LEFT: return Keys.LEFT;
         case GLFW.GLFW_KEY_DOWN: return Keys.DOWN;
         case GLFW.GLFW_KEY_UP: return Keys.UP;
         case GLFW.GLFW_KEY_PAGE_UP: return Keys.PAGE_UP;
         case GLFW.GLFW_KEY_PAGE_DOWN: return Keys.PAGE_DOWN;
         case GLFW.GLFW_KEY_HOME: return Keys.HOME;
         case GLFW.GLFW_KEY_END: return Keys.END;
         case GLFW.GLFW_KEY_KP_ENTER: return Keys.NUMPAD_ENTER;
         case GLFW.GLFW_KEY_LEFT_SHIFT: return Keys.SHIFT_LEFT;
         case GLFW.GLFW_KEY_LEFT_CONTROL: return Keys.CONTROL_LEFT;
         case GLFW.GLFW_KEY_LEFT_ALT: return Keys.ALT_LEFT;
         case GLFW.GLFW_KEY_RIGHT_SHIFT: return Keys.SHIFT_RIGHT;
         case GLFW.GLFW_KEY_RIGHT_CONTROL: return Keys.CONTROL_RIGHT;
         case GLFW.GLFW_KEY_RIGHT_ALT: return Keys.ALT_RIGHT;
         default: return Keys.UNKNOWN;
      }
   }

   /** Whether the key bound to the action is held. */
   public boolean isDown(KeyCodes action) {
      // Goes through isPressed, so a code outside the arrays reads as not held.
      return this.isPressed(action.code());
   }

   /** Lets go of every key and button, as when the game is left. */
   public void release() {
      // Clears the state without telling the processor, so no keyUp or up events are sent for what
      // was held.
      java.util.Arrays.fill(this.pressedKeys, false);
      java.util.Arrays.fill(this.justPressedKeys, false);
      this.buttonsDown = 0;
   }
}
