/*
 * Tests a creature's shiny flag against a condition code held as the byte value, passing 8 as the
 * base class's first argument.
 */
package app.ui;

public final class ConditionFilter extends AbstractByteValue {
   public ConditionFilter(byte value) {
      super((byte)8, value);
   }

   @Override
   public final boolean isAvailable(Creature creature, PokemonData data) {
      if (creature == null) {
         return false;
      } else {
         // Codes 0 to 3 mean: shiny, shiny with flag eight set, shiny with flag eight clear, and
         // not shiny; any other code accepts every non-null creature.
         switch(this.value) {
            case 0:
               return creature.isShinyFlag();
            case 1:
               return creature.isShinyFlag() && creature.isFlagEight();
            case 2:
               return creature.isShinyFlag() && !creature.isFlagEight();
            case 3:
               return !creature.isShinyFlag();
            default:
               return true;
         }
      }
   }
}
