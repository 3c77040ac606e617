/*
 * Builds message 134 from five rank masks and writes them to the buffer as shorts in field order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Message 134. The payload is five shorts, 10 bytes: the rank permission masks of invite, kick,
 * chat, bank and promote, in that order.
 */
public final class GuildPermissionsPacket extends Message {
   public short invite;
   public short kick;
   public short chat;
   public short bank;
   public short promote;

   public GuildPermissionsPacket(short invite, short kick, short chat, short bank, short promote) {
      super(134);
      this.invite = invite;
      this.kick = kick;
      this.chat = chat;
      this.bank = bank;
      this.promote = promote;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putShort(this.invite);
      buffer.putShort(this.kick);
      buffer.putShort(this.chat);
      buffer.putShort(this.bank);
      buffer.putShort(this.promote);
   }
}
