/*
 * Serialises a set of languages as a single short, the OR of their masks, under message id 170.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The languages the player wants matchmaking partners to speak, as the mask of their bits, as the
 * handshake sends the ignored ones. The message id is a guess: the first free id after the highest
 * of the 160s (IdPacket, 169).
 */
public final class LanguagePreferencePacket extends Message {
   public final Language[] languages;

   public LanguagePreferencePacket(Language[] languages) {
      super(170);
      this.languages = languages;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      // An empty array writes 0, and a duplicate language sets the same bit again, which changes
      // nothing. GERMAN with FRENCH writes 2 | 4 = 6.
      short mask = 0;
      for (Language language : this.languages) {
         mask |= language.mask;
      }
      buffer.putShort(mask);
   }
}
