/*
 * Each createScreen call builds a new ConfirmScreen titled with the item's name, looked up through
 * the ItemRegistry entry's nameId. The confirm lambda reads onConfirm when pressed, not when
 * built, so onConfirm may be set after the screen is made but must be non-null by then.
 */
package app.ui;

/**
 * Asks the player before an item's field action goes on (such as Cut on a tree): the item's name
 * and one button, which closes the prompt and runs onConfirm.
 */
public final class ActionPrompt {
   public final short itemId;
   public Runnable onConfirm;

   public ActionPrompt(short category, short itemId, short target) {
      this.itemId = itemId;
   }

   public ActionPrompt(short itemId, boolean flag, byte mode) {
      this.itemId = itemId;
   }

   public final ConfirmScreen createScreen() {
      ConfirmScreen screen = new ConfirmScreen(Strings4.get(ItemRegistry.instance.getOrCreate(this.itemId).nameId));
      screen.onConfirm = () -> this.onConfirm.run();
      return screen;
   }
}
