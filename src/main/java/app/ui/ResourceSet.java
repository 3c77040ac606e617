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

   @Override
   public void dispose() {
      for (ActionDef model : new ActionDef[] {this.stage, this.background, this.columnModel, this.slotModel}) {
         if (model != null) {
            model.release();
         }
      }
   }
}
