/*
 * A widget whose constructor assigns itself the "dialoglayout" theme.
 */
package app.ui;

public final class DialogLayout extends Widget {
   public DialogLayout() {
      setTheme("dialoglayout");
   }
}
