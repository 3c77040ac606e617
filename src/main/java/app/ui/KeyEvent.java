/*
 * A mutable event whose type field decides which queries hold; the type tests delegate to KeyUtil,
 * and several methods are aliases of one another.
 */
package app.ui;

/**
 * One input event as the widgets receive it. Types 1 to 8 come from the pointer, with its
 * position and button; types 9 and 10 are a key going down and coming up (see KeyUtil). Key codes
 * are libGDX's.
 */
public final class KeyEvent {
   public int type;
   public int keyCode;
   public char character;
   public int x;
   public int y;
   public int button;
   public int pointer;
   public int modifiers;
   public boolean consumed;

   public boolean isKeyEvent() {
      return KeyUtil.isKeyType(this.type);
   }

   public boolean isDown() {
      // True only for type 9, a key going down; a key coming up and every pointer type give false.
      return this.type == KeyUtil.KEY_PRESSED;
   }

   public boolean isPressed() {
      // The same test as isDown, as isKeyDown is too.
      return this.isDown();
   }

   /** A pointer button comes up. */
   public boolean isUp() {
      // Type 4 in KeyUtil's numbering; 3 is the press and 5 the click that Label listens for.
      return this.type == 4;
   }

   /** No modifier key is held. */
   public boolean isUnmodified() {
      return this.modifiers == 0;
   }

   /** How many clicks in a row a click event counts. */
   public int clickCount;

   /** How far the wheel turned, for a wheel event. */
   public int wheelDelta;

   public boolean isKeyDown() {
      return this.isDown();
   }

   public boolean isMouse() {
      return KeyUtil.isMouseCode(this.type);
   }

   /** A pointer button goes down. */
   public boolean isPress() {
      return this.type == 3;
   }

   public boolean hasCharacter() {
      // A character of 0 means the event carries none.
      return this.character != 0;
   }

   public boolean isModifierDown() {
      // Any nonzero modifier bits count, the opposite of isUnmodified.
      return this.modifiers != 0;
   }
}
