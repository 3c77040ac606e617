/*
 * Theme holding a palette object that is created anew for each theme instance.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public class ColorTheme
{
   public ObjectCopier palette;
   
   public ColorTheme() {
      this.palette = new ObjectCopier();
      Color.WHITE.cpy();
   }
}
