/*
 * Base for effects read from a ByteBuffer: subclasses fill their fields in readFrom, and by
 * default an effect is available, has priority 0 and is disabled.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class ActionEffect {
   public final byte type;

   public ActionEffect(byte type) {
      this.type = type;
   }

   public abstract void readFrom(ByteBuffer buffer);

   public boolean isAvailable(Creature creature, PokemonData data) {
      return true;
   }

   public int getPriority() {
      return 0;
   }

   public boolean isEnabled() {
      return false;
   }
}
