/*
 * buffer returns the shared one-byte buffer itself rather than a view, so a reader that moves its
 * position moves it for every later reader.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The braille texts of the game data that braille events (EventType.BRAILLE_TEXT) point into by
 * offset: cells of six dot bits, each text ended by a byte of -1. That data is not in the project,
 * so the table holds one empty text at offset 0.
 */
public final class BrailleTable {
   public final ByteBuffer data = ByteBuffer.wrap(new byte[] {-1});

   public ByteBuffer buffer() {
      return this.data;
   }
}
