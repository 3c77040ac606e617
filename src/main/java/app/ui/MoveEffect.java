/*
 * A timed render command that plays a move's animation on a battle tile. The constructor stamps
 * the start time and plays a sound. For flag-0x200 moves that are not yet mirrored, it also queues
 * a mirrored copy on the tile one column to the right. drawAt turns elapsed time into a frame
 * number, then draws images from move.frames and optional particles from the shared BlendMode
 * particle map. isVisible turns true once a fixed duration has passed.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class MoveEffect extends RenderCommand
{
   public boolean missed;
   public boolean critical;
   public boolean mirrored;
   public TileDefinition move;
   public final long startTime;
   public Battle battle;
   
   public MoveEffect(final Battle battle, final Unit2 unit2, final TileDefinition move, final boolean critical, final boolean missed, final boolean mirrored) {
      this.startTime = TimeState.getTimestamp();
      this.battle = battle;
      this.move = move;
      this.critical = critical;
      this.missed = missed;
      this.mirrored = mirrored;
      int animationSound;
      // Only the unmirrored effect spawns a copy. The copy is built with mirrored true, so it
      // never spawns another neighbour in turn.
      if (!mirrored && (move.getFlags() & 0x200) != 0x0) {
         final Unit2 neighbour = battle.getTileAt(unit2.getPosX() + 1, unit2.getPosY(), 0);
         neighbour.enqueue(new MoveEffect(battle, neighbour, move, critical, missed, true));
      }
      // Flag 0x1 picks its own sound even on a critical hit. Otherwise the sound depends on
      // critical alone.
      if ((move.getFlags() & 0x1) != 0x0) {
         animationSound = 1671;
      }
      else if (!critical) {
         animationSound = 1669;
      }
      else {
         animationSound = 1670;
      }
      if (animationSound > 0) {
         GameClient.sound.play((short)animationSound);
      }
   }
   
   @Override
   public final boolean isVisible() {
      // A critical effect returns true once more than 500 ms have passed, and any other effect
      // once more than 720 ms have passed. A missed effect always returns false.
      return !this.missed && TimeState.currentTime - this.startTime > (this.critical ? 500L : 720L);
   }
   
   @Override
   public final void drawAt(final Renderer renderer, final int pass, final int x, final int y) {
      // Critical effects count down: frame 2 until 380 ms, 1 until 440 ms, then 0. Other effects
      // rise 0, 1, 2 in 60 ms steps and hold 2 until 600 ms, or forever if missed. They then fall
      // to 1 until 660 ms, then to 0.
      final long elapsed = TimeState.currentTime - this.startTime;
      int frame;
      if (this.critical) {
         if (elapsed < 380L) {
            frame = 2;
         }
         else if (elapsed < 440L) {
            frame = 1;
         }
         else {
            frame = 0;
         }
      }
      else if (elapsed < 60L) {
         frame = 0;
      }
      else if (elapsed < 120L) {
         frame = 1;
      }
      else if (elapsed < 600L || this.missed) {
         frame = 2;
      }
      else if (elapsed < 660L) {
         frame = 1;
      }
      else {
         frame = 0;
      }
      // Resets the tint before any image is drawn, so each call starts from the shared packed
      // color.
      renderer.setPackedColor(BlendMode.packedColor);
      // particle keys are frame * 65536 + effect group * 10000 + move id
      if ((this.move.flags & 0x100) != 0x0) {
         frame *= 2;
         final Particle[] frames = this.move.frames;
         Particle image;
         if (frames != null && frame < frames.length) {
            image = frames[frame];
         }
         else {
            image = null;
         }
         if (image == null) {
            return;
         }
         if (pass != 0) {
            final float drawX = x;
            final float drawY = y - 16;
            renderer.drawFrame(image, drawX, drawY, image.width, image.height);
            // The particle is drawn in white. The packed color is then restored so later images
            // are not tinted white.
            if (BlendMode.particleLevel > 0) {
               final BlendMode effects = GameClient.blendMode;
               final int moveId = this.move.moveId;
               final int key = this.battle.group * 10000 + moveId;
               final Particle particle = (Particle)effects.particles.get(frame * 65536 + key);
               if (particle != null) {
                  renderer.setColor(Color.WHITE);
                  particle.setX(drawX);
                  particle.setY(drawY);
                  particle.draw(renderer);
                  renderer.setPackedColor(BlendMode.packedColor);
               }
            }
         }
         frame++;
      }
      // Multiplies the frame by 4 and adds 2 when mirrored. For example, frame 0 becomes 1 after
      // the 0x100 section, and a mirrored effect then reads slot 4 + 2 = 6. The particle key here
      // uses frame without the mirror offset.
      if ((this.move.flags & 0x200) != 0x0) {
         frame *= 4;
         int offset;
         if (this.mirrored) {
            offset = 2;
         }
         else {
            offset = 0;
         }
         final int index = frame + offset;
         final Particle[] frames = this.move.frames;
         Particle image;
         if (frames != null && index < frames.length) {
            image = frames[index];
         }
         else {
            image = null;
         }
         if (image == null) {
            return;
         }
         if (pass != 0) {
            final float drawX = x;
            final float drawY = y - 16;
            renderer.drawFrame(image, drawX, drawY, image.width, image.height);
            if (BlendMode.particleLevel > 0) {
               final BlendMode effects = GameClient.blendMode;
               final int moveId = this.move.moveId;
               final int key = this.battle.group * 10000 + moveId;
               final Particle particle = (Particle)effects.particles.get(frame * 65536 + key);
               if (particle != null) {
                  renderer.setColor(Color.WHITE);
                  particle.setX(drawX);
                  particle.setY(drawY);
                  particle.draw(renderer);
                  renderer.setPackedColor(BlendMode.packedColor);
               }
            }
         }
         frame++;
      }
      // On nonzero passes only the flagged sections draw. The base image and particle appear on
      // pass 0 at x and y without the 16 px lift.
      if (pass != 0) {
         return;
      }
      int offset;
      if (this.mirrored) {
         offset = 2;
      }
      else {
         offset = 0;
      }
      final int index = frame + offset;
      final Particle[] frames = this.move.frames;
      Particle image;
      if (frames != null && index < frames.length) {
         image = frames[index];
      }
      else {
         image = null;
      }
      // A missing base image does not stop the particle below from being drawn.
      if (image != null) {
         renderer.drawFrame(image, x, y, image.width, image.height);
      }
      if (BlendMode.particleLevel > 0) {
         final BlendMode effects = GameClient.blendMode;
         final int moveId = this.move.moveId;
         final int key = this.battle.group * 10000 + moveId;
         int particleOffset;
         if (this.mirrored) {
            particleOffset = 2;
         }
         else {
            particleOffset = 0;
         }
         // Here the key includes the mirror offset. For a mirrored effect at frame 2, with group 3
         // and move 45, the key is 4 * 65536 + 30045 = 292189.
         final Particle particle = (Particle)effects.particles.get((frame + particleOffset) * 65536 + key);
         if (particle != null) {
            renderer.setColor(Color.WHITE);
            particle.setX(x);
            particle.setY(y);
            particle.draw(renderer);
            renderer.setPackedColor(BlendMode.packedColor);
         }
      }
   }
}
