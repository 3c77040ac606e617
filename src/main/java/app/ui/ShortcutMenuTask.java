/*
 * Builds and places the shortcut menu when run. Each of the nine entries gets a SlotClickListener
 * that holds this task and the entry's zero-based slot. That listener later reads unitCard and
 * pokemonInfo from the task to assign the move. The menu opens at the coordinates of
 * buttons[index] inside handler.
 */
package app.ui;

/**
 * Opens a menu of nine slot buttons beside the pressed button.
 */
public final class ShortcutMenuTask implements Runnable
{
   public final UnitWindow handler;
   public final MoveInfo pokemonInfo;
   public final ButtonActor[] buttons;
   /**
    * The position in buttons of the pressed button; only its x and y are read.
    */
   public final int index;
   public final UnitCard unitCard;

   public ShortcutMenuTask(UnitWindow handler, MoveInfo pokemonInfo, ButtonActor[] buttons, int index, UnitCard unitCard) {
      this.handler = handler;
      this.pokemonInfo = pokemonInfo;
      this.buttons = buttons;
      this.index = index;
      this.unitCard = unitCard;
   }

   @Override
   public final void run()
   {
      OutlinedWidget m = new OutlinedWidget(Strings4.getString(1412));
      // Labels run 1 to 9 while each listener captures the zero-based j, so label 1 maps to j 0.
      for (int i = 0; i < 9; ++i) {
         SimpleButton littleBox = new SimpleButton(Strings4.format(1413, (i + 1) + ""));
         final int j = i;
         littleBox.onClick = new SlotClickListener(this, j);
         m.entries.add(littleBox);
      }
      // index must be a valid position in buttons.
      MenuWidget.showAtPosition(m, handler, buttons[index].x, buttons[index].y);
   }
}
