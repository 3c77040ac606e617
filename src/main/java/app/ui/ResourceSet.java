/*
 * Holds four ActionDef models built from one pack and releases them together.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * The models that a {@link LevelScreen} shows (its stage, background, column and slot models);
 * the screen disposes the set when it closes, which releases each model that was loaded.
 */
public final class ResourceSet implements Disposable {
   public ActionDef stage;
   public ActionDef background;
   public ActionDef columnModel;
   public ActionDef slotModel;

   /** Builds the four models from the first four entries of the pack (ActionBuilder: placeholders, since no model art ships). */
   public ResourceSet(PackFile models) {
      // Pack entries 0 to 3 map to stage, background, column and slot in that order; reordering
      // the pack changes which model lands in which field.
      this.stage = ActionBuilder.getInstance().create(models, 0, null);
      this.background = ActionBuilder.getInstance().create(models, 1, null);
      this.columnModel = ActionBuilder.getInstance().create(models, 2, null);
      this.slotModel = ActionBuilder.getInstance().create(models, 3, null);
   }

   @Override
   public void dispose() {
      // A temporary array lets one loop cover all four fields, and null fields are skipped, so
      // only models that are present get released.
      for (ActionDef model : new ActionDef[] {this.stage, this.background, this.columnModel, this.slotModel}) {
         if (model != null) {
            model.release();
         }
      }
   }
}
