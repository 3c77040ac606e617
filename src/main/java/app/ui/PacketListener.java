/*
 * Callback that receives a packet's byte type through onPacket.
 */
package app.ui;

public interface PacketListener {
   void onPacket(byte type);
}
