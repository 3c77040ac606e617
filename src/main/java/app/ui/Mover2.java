/*
 * Steps this object's transform toward frameBase on each update and then writes its grid cell back
 * into the actor's data. The constructor places the transform at the cell given by grid[index].
 * Movement runs only while an actor is attached and its move delay has passed. release stores the
 * cell and clears the actor's overlay, which ends movement.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class Mover2 extends ActionDef {
   public Entity actor;
   public final EntityList2 level;
   public byte index;
   /**
    * Set from each update's limit and zero until the first update, so isVisible compares against
    * it.
    */
   public float heightLimit;
   public short[][] grid;
   public Vector3 position;
   /**
    * Target translation for update; position is a scratch copy of the current translation.
    */
   public Vector3 frameBase;

   public Mover2(EntityList2 level, ActionDef parent, byte index, short[][] grid) {
      super(parent);
      this.level = level;
      this.index = index;
      this.grid = grid;
      this.position = new Vector3();
      this.frameBase = new Vector3();
      short[] cell = grid[index];
      // Cell 0 maps to x and cell 1 to z at 0.25 per unit plus 0.125, and cell 2 maps to y at 2.5;
      // for example, cell {3, 1, 2} gives (0.875, 5.0, 0.375).
      this.transform.setTranslation((float)cell[0] * 0.25F + 0.125F, (float)cell[2] * 2.5F, (float)cell[1] * 0.25F + 0.125F);
   }

   public final void syncTarget() {
      // After this, update finds every axis equal to frameBase and moves nothing.
      this.transform.getTranslation(this.position);
      this.frameBase.set(this.position);
   }

   @Override
   public final boolean isVisible(Object camera) {
      // If element 13 of val exceeds the limit from the last update, the object is unreachable
      // whatever the camera.
      if (this.transform.val[13] > this.heightLimit) {
         return false;
      }
      return super.isVisible(camera);
   }

   @Override
   public final void update(float limit) {
      this.heightLimit = limit;
      // Nothing moves until 500 TimeState units have passed since the actor's nextMoveTime.
      if (this.actor != null && TimeState.currentTime - this.actor.effects.nextMoveTime >= 500L) {
         // step each axis towards frameBase; the actor is released once an axis arrives
         this.transform.getTranslation(this.position);
         if (!MathUtils.isEqual(this.position.y, this.frameBase.y)) {
            if (this.position.y < this.frameBase.y) {
               // Each axis moves deltaTime * 2.5 per update and snaps to the target if it would
               // pass it; with deltaTime 0.02 that is 0.05, so a remaining gap of 0.04 snaps.
               if ((this.position.y += ClientContext.graphics.deltaTime * 2.5F) >= this.frameBase.y) {
                  this.position.y = this.frameBase.y;
                  // release clears actor, so the remaining axes still step in this call but the
                  // next update moves nothing.
                  this.release();
               }
            } else if (this.position.y > this.frameBase.y) {
               if ((this.position.y -= ClientContext.graphics.deltaTime * 2.5F) <= this.frameBase.y) {
                  this.position.y = this.frameBase.y;
                  this.release();
               }
            }
         }

         if (!MathUtils.isEqual(this.position.x, this.frameBase.x)) {
            if (this.position.x < this.frameBase.x) {
               if ((this.position.x += ClientContext.graphics.deltaTime * 2.5F) >= this.frameBase.x) {
                  this.position.x = this.frameBase.x;
                  this.release();
               }
            } else if (this.position.x > this.frameBase.x) {
               if ((this.position.x -= ClientContext.graphics.deltaTime * 2.5F) <= this.frameBase.x) {
                  this.position.x = this.frameBase.x;
                  this.release();
               }
            }
         }

         if (!MathUtils.isEqual(this.position.z, this.frameBase.z)) {
            if (this.position.z < this.frameBase.z) {
               if ((this.position.z += ClientContext.graphics.deltaTime * 2.5F) >= this.frameBase.z) {
                  this.position.z = this.frameBase.z;
                  this.release();
               }
            } else if (this.position.z > this.frameBase.z) {
               if ((this.position.z -= ClientContext.graphics.deltaTime * 2.5F) <= this.frameBase.z) {
                  this.position.z = this.frameBase.z;
                  this.release();
               }
            }
         }

         // The stepped position is written back even when no axis arrived, then refresh is called.
         this.transform.setTranslation(this.position);
         this.refresh();
      }

   }

   public final void release() {
      if (this.actor != null) {
         short[] cell = this.grid[this.index];
         BlockSpec status;
         (status = this.actor.data).setValues(false, cell[0], cell[1], (byte)cell[2], status.variant);
         MoveController effects = this.actor.effects;
         effects.setOverlay(null, false, Vector3.Zero);
         // Clearing actor makes later release calls from other axes do nothing.
         this.actor = null;
      }

   }
}
