/*
 * Maps each InputEvent.Type ordinal to a case number: touchDown 1, touchUp 2, touchDragged 3, and
 * every other type 0. A NoSuchFieldError for any of the three is ignored, which leaves that entry
 * 0.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public abstract class TouchEventSwitchMap {
   public static final int[] values = new int[InputEvent.Type.values().length];

   static {
      try {
         values[InputEvent.Type.touchDown.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[InputEvent.Type.touchUp.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[InputEvent.Type.touchDragged.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
