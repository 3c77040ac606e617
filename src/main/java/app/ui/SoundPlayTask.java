/*
 * Forwards a timed event packet to the screen's onKey. Its fields are rearranged: posY and sizeX
 * become x and z, scaled by a quarter, sizeY is passed on, and the flag is true only when posX is
 * 1.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SoundPlayTask implements Runnable {

   public final TimedEventPacket source;

   public SoundPlayTask(TimedEventPacket packet) {
      this.source = packet;
   }

   @Override
   public final void run() {
      GameClient.clientHolder
         .screen
         .onKey(
            this.source.kind,
            new Vector3(this.source.posY, 0.0F, this.source.sizeX).scl(0.25F),
            this.source.sizeY,
            this.source.posX == 1,
            false,
            false
         );
   }
}
