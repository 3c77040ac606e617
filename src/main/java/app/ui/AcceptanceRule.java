/*
 * Accepts a creature only when it is non-null and its statusFlags value is at most the byte given
 * at construction; 4 is passed to the base along with that byte.
 */
package app.ui;

public final class AcceptanceRule extends AbstractByteValue {
   public AcceptanceRule(byte value) {
      super((byte)4, value);
   }

   @Override
   public final boolean isAvailable(final Creature creature, final PokemonData data) {
      byte limit = this.value;
      if (creature == null) {
         return false;
      } else {
         boolean result;
         if (creature.statusFlags <= limit) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }
}
