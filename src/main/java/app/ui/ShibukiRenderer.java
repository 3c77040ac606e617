/*
 * Game rules that draw a looping splash model on hit and refuse both swaps and exits. onHit
 * creates the model once per visual, then on each call, while the entity is enabled, turns it by
 * the camera yaw, places it at the visual's transform with a scale of 0.65/1.0/0.75, offsets it
 * and submits it to the render queue. canSwap only plays a sound when the selectable entity's
 * cooldown reports ready, and always returns false.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ShibukiRenderer extends DefaultRules {
   public ActionTimer cooldown = new ActionTimer(125);

   @Override
   public final void onHit(Unit2 target, Entity enemy, RenderQueue queue, BitSortedList cam, OrbitCamera inputState, float hpFraction, float xOffs, float yOffs) {
      RenderableBase visual = enemy.getBehavior();
      Entity state = visual.entity;
      if (state.isEnabled()) {
         if (visual.chargeModel == null) {
            visual.chargeModel = Assets.getInstance().splashTemplate.create();
            visual.chargeModel.playAnimation("shibuki", true, null);
         }

         visual.bodyRotation.idt();
         visual.bodyRotation.setFromAxis(Vector3.Y, inputState.yaw);
         Matrix4 matrix = visual.chargeModel.worldTransform;
         matrix.set(
            Vectors.resolve(visual.transform, visual.transform),
            visual.bodyRotation,
            RenderableBase.tmpOffset.set(0.65F, 1.0F, 0.75F)
         );
         // translate multiplies on the right, so this offset is applied in the model's rotated and
         // scaled local space.
         visual.chargeModel.worldTransform.translate(0.0F, -0.22F, 0.25F);
         visual.chargeModel.update(visual.animPhase);
         ActionDef renderable = visual.chargeModel;
         queue.submit(renderable, cam);
      }
   }

   @Override
   public final boolean canSwap(Unit2 a, Unit2 b, Entity matrixSource, byte swapDeviation) {
      if (matrixSource.isSelectable() && this.cooldown.ready()) {
         GameClient.audio.play((byte)2, (short)1662, true, 0.0F, 0.35F, 0);
      }

      return false;
   }

   @Override
   public final boolean allowsExit() {
      return false;
   }
}
