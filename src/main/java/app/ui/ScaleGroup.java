/*
 * Groups actions that expand or collapse together. animateScale plays each action's animation
 * forward or backward and records the resulting scale. When asked, it also saves that scale and
 * sends it as a ScaleEvent to every model group of every action.
 */
package app.ui;

import java.util.ArrayList;

public final class ScaleGroup {
    public ArrayList items = new ArrayList();
    public float savedScale = 1.0F;
    public float currentScale = 1.0F;

    /**
     * Adds an action to the group.
     */
    public final void addItem(ActionDef action) {
        ArrayList list = this.items;
        list.add(action);
    }

    /**
     * Expands or collapses every action in the group and can pass the new scale
     * on to the actions' model groups.
     */
    public final void animateScale(boolean expanded, boolean propagateToChildren) {
      float target = (float)(expanded ? 1 : 0);
      // Returns when the group is already at the target, so nothing replays. currentScale only
      // changes inside the loop, so an empty group keeps its old value.
      if (this.currentScale == target) {
         return;
      }

      for (ActionDef action : (ArrayList<ActionDef>) this.items) {
         float playDirection;
         if (expanded) {
            playDirection = 1.0F;
         } else {
            playDirection = -1.0F;
         }

         action.playDirection = playDirection;
         action.playAnimation(0, false, null);
         Model model;
         Particle2 particle;
         // When collapsing, any particle on the action's model is cut to two frames of life.
         if (!expanded && (model = action.model) != null && (particle = model.particle) != null) {
            particle.lifeFrames = 2;
         }

         float scale;
         if (expanded) {
            scale = 1.0F;
         } else {
            scale = 0.0F;
         }

         this.currentScale = scale;
      }

      if (propagateToChildren) {
         this.savedScale = this.currentScale;
         for (ActionDef action : (ArrayList<ActionDef>) this.items) {
            ItemIterator groups = action.groups.iterator();

            while (groups.hasNext()) {
               ((ModelGroup) groups.next()).add(new ScaleEvent(this.savedScale));
            }
         }
      }
   }
}
