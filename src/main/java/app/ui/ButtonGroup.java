/*
 * Groups toggle buttons so that a set number can be checked at once, with the limits held in
 * minActive and maxActive. Both constructors start the group with one allowed active button and
 * allowToggle set. Adding a button resets its check state before it joins the group, then checks
 * it again if it was checked or if the group still has fewer than minActive buttons.
 */
package app.ui;

public final class ButtonGroup {
   public final ActorList buttons;
   public ActorList pendingButtons;
   public int minActive;
   public int maxActive;
   public boolean allowToggle;
   public ToggleButton selected;

   public ButtonGroup() {
      this.buttons = new ActorList();
      this.pendingButtons = new ActorList(1);
      this.maxActive = 1;
      this.allowToggle = true;
      this.minActive = 1;
   }

   public ButtonGroup(ToggleButton... buttons) {
      this.buttons = new ActorList();
      this.pendingButtons = new ActorList(1);
      this.maxActive = 1;
      this.allowToggle = true;
      // minActive stays 0 while the given buttons are added, so only buttons already checked end
      // up checked; it is then raised to 1.
      this.minActive = 0;
      this.addButtons(buttons);
      this.minActive = 1;
   }

   public final void addButtons(ToggleButton... buttons) {
      if (buttons != null) {
         for (ToggleButton button : buttons) {
            if (button == null) {
               throw new IllegalArgumentException("button cannot be null.");
            }

            // The button belongs to no group while it is unchecked, and only after that is it
            // linked here and checked again.
            button.group = null;
            // Read before the add, so for the first button size is 0; with minActive 1 that button
            // is checked even if it was not.
            boolean checked = button.isChecked() || this.buttons.size < this.minActive;
            button.setChecked(false, button.changeEvents);
            button.group = this;
            this.buttons.add(button);
            button.setChecked(checked, button.changeEvents);
         }

      } else {
         throw new IllegalArgumentException("buttons cannot be null.");
      }
   }
}
