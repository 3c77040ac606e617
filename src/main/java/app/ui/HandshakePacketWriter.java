/*
 * Writes the body of message 1, which carries login and client details in a fixed order. It starts
 * with an authentication block, then adds the local address, a fixed number, the revision, the
 * language code, two 16-bit masks and a flag byte. Next come a counted list of up to four login
 * entries and the cached objects as key and string pairs. It ends with the platform codes and the
 * version bytes. No field is labelled, so a reader must follow the same order.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class HandshakePacketWriter extends Message
{
   public HandshakePacketWriter() {
      super(1);
   }
   
   @Override
   public final void write(final CompressedConnection connection, final ByteBuffer byteBuffer) {
      // A positive resume id selects the resume form: marker 1, then the id and the extra bytes.
      // Otherwise marker 0 is followed by the player id and the auth key. In both forms the byte
      // array is preceded by its length cast to one byte.
      if (connection.session.resumeId > 0) {
         byteBuffer.put((byte)1);
         byteBuffer.putInt(connection.session.resumeId);
         byteBuffer.put((byte)connection.session.extraBytes.length);
         byteBuffer.put(connection.session.extraBytes);
      }
      else {
         byteBuffer.put((byte)0);
         byteBuffer.putInt(connection.session.playerId);
         byteBuffer.put((byte)connection.session.authKey.length);
         byteBuffer.put(connection.session.authKey);
      }
      byte[] array;
      // The local address is used only when a socket exists and is open; otherwise addressBytes is
      // called with null.
      if (connection.channel.socket() != null && !connection.channel.socket().isClosed()) {
         array = Matcher2.addressBytes(connection.channel.socket().getLocalAddress());
      }
      else {
         array = Matcher2.addressBytes(null);
      }
      byteBuffer.put(array);
      byteBuffer.putInt(26211);
      byteBuffer.putInt(Revision.revisionNumber);
      byteBuffer.put(Language.fromLocale(ClientSettings.currentLanguage).code);
      byteBuffer.putShort(connection.session.unmaskedChannels);
      byteBuffer.putShort(ClientSettings.ignoredLanguageFlags);
      byte b;
      // Each flag value v sets bit v of one byte, so flags {0, 3} give 1 | 8 = 9. Null or empty
      // flags give 0.
      if ((array = GameClient.loginState.flags) == null || array.length < 1) {
         b = 0;
      }
      else {
         b = 0;
         for (int length = array.length, i = 0; i < length; ++i) {
            b |= (byte)(1 << array[i]);
         }
      }
      byteBuffer.put(b);
      // The count covers only the non-null entries, and the entries follow in the order primary,
      // secondary, tertiary, quaternary. With secondary missing and the rest present, the count is
      // 3 and no gap is written.
      int n = 0;
      if (GameClient.loginState.primary != null) {
         n = 0 + 1;
      }
      if (GameClient.loginState.secondary != null) {
         ++n;
      }
      if (GameClient.loginState.tertiary != null) {
         ++n;
      }
      if (GameClient.loginState.quaternary != null) {
         ++n;
      }
      byteBuffer.put((byte)n);
      if (GameClient.loginState.primary != null) {
         // Names are upper-cased with the English locale, so the result does not depend on the
         // default locale. The trailing byte is 0 for the first two entries, which hold name and
         // type directly, and 1 for the last two, which hold them in a header.
         OutgoingPacket.writeString(GameClient.loginState.primary.name.toUpperCase(Locale.ENGLISH), byteBuffer);
         byteBuffer.put(GameClient.loginState.primary.type);
         byteBuffer.put((byte)0);
      }
      if (GameClient.loginState.secondary != null) {
         OutgoingPacket.writeString(GameClient.loginState.secondary.name.toUpperCase(Locale.ENGLISH), byteBuffer);
         byteBuffer.put(GameClient.loginState.secondary.type);
         byteBuffer.put((byte)0);
      }
      if (GameClient.loginState.tertiary != null) {
         OutgoingPacket.writeString(GameClient.loginState.tertiary.header.name.toUpperCase(Locale.ENGLISH), byteBuffer);
         byteBuffer.put(GameClient.loginState.tertiary.header.type);
         byteBuffer.put((byte)1);
      }
      if (GameClient.loginState.quaternary != null) {
         OutgoingPacket.writeString(GameClient.loginState.quaternary.header.name.toUpperCase(Locale.ENGLISH), byteBuffer);
         byteBuffer.put(GameClient.loginState.quaternary.header.type);
         byteBuffer.put((byte)1);
      }
      // The object count is taken from objects.count, and the key array below gets that many
      // slots.
      byteBuffer.put((byte)GameClient.dataCache.objects.count);
      final ByteObjectMap objects = GameClient.dataCache.objects;
      final ByteHashTable table = objects;
      final byte[] activeKeys = new byte[objects.count];
      int filled = 0;
      final byte[] keys = objects.keys;
      final byte[] states = table.states;
      // collect the keys of occupied slots, scanning from the last slot
      for (int j = keys.length; j-- > 0; ) {
         if (states[j] == 1) {
            activeKeys[filled++] = keys[j];
         }
      }
      // Each object is written as its key byte followed by its string, in the order the keys were
      // collected.
      for (int k = 0; k < activeKeys.length; ++k) {
         byteBuffer.put(activeKeys[k]);
         OutgoingPacket.writeString((String)GameClient.dataCache.objects.get(activeKeys[k]), byteBuffer);
      }
      // Ends with the platform code, the ordinals of the PRIMARY and SECONDARY client platforms,
      // and the major and minor version bytes.
      byteBuffer.put(Platform.current.code);
      byteBuffer.put((byte)ClientPlatform.PRIMARY.ordinal());
      byteBuffer.put((byte)ClientPlatform.SECONDARY.ordinal());
      byteBuffer.put(ClientInfo.majorVersion);
      byteBuffer.put(ClientInfo.minorVersion);
   }
}
