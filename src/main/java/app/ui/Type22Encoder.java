/*
 * Action effect of type 22, available only for creatures whose speed is not 132; readFrom puts its
 * type byte into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Type22Encoder extends ActionEffect
{
   public Type22Encoder() {
      super((byte)22);
   }
   
   @Override
   public final boolean isAvailable(final Creature creature, final PokemonData data) {
      return creature.speed != 132;
   }
   
   @Override
   public final void readFrom(final ByteBuffer byteBuffer) {
      byteBuffer.put(this.type);
   }
}
