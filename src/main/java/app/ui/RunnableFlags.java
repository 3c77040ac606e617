/*
 * Keeps selected (1), pressed (2), disabled (4) and bit 8 as bits of flags, and runs listener
 * arrays. Each setter acts only on a real change: it updates the bit, then runs onChange.
 * Releasing the press may also run onActivate afterward.
 */
package app.ui;

public class RunnableFlags {
   public Runnable[] onActivate;
   public Runnable[] onChange;
   public int flags;

   public boolean isActive() {
      return false;
   }

   public final boolean isDisabled() {
      return (this.flags & 4) != 0;
   }

   public final boolean isSelected() {
      return (this.flags & 1) != 0;
   }

   public void onStateChanged(boolean state) {
   }

   public final void setPressed(boolean pressed) {
      if (pressed != ((this.flags & 2) != 0)) {
         boolean activate = false;
         // Activation is decided before the bit changes and fired only after the change listeners
         // have run. It happens only on release with bit 4 set and bit 8 clear.
         if (!pressed && this.isDisabled() && (this.flags & 8) == 0) {
            activate = true;
         }

         this.setFlag(2, pressed);
         ArrayUtil.runAll(this.onChange);
         if (activate) {
            this.fireActivated();
         }
      }
   }

   public final void setDisabled(boolean disabled) {
      if (disabled != this.isDisabled()) {
         this.setFlag(4, disabled);
         ArrayUtil.runAll(this.onChange);
      }
   }

   public final void setSelected(boolean selected) {
      if (selected != ((this.flags & 1) != 0)) {
         this.setFlag(1, selected);
         ArrayUtil.runAll(this.onChange);
      }
   }

   public void fireActivated() {
      ArrayUtil.runAll(this.onActivate);
   }

   public final void setFlag(int flag, boolean enabled) {
      if (enabled) {
         this.flags |= flag;
      } else {
         // -flag - 1 equals ~flag, so for flag 4 it ANDs with ...11111011 and clears only that
         // bit.
         this.flags &= -flag - 1;
      }
   }

   public final void fireOnActivate() {
      ArrayUtil.runAll(this.onActivate);
   }

   public final void addChangeListener(Runnable listener) {
      this.onChange = ArrayUtil.append(this.onChange, listener, Runnable.class);
   }

   public void onShow() {
   }

   public void onHide() {
   }

   /** Whether the button is held down (the pressed bit). */
   public final boolean isHeld() {
      return (this.flags & 2) != 0;
   }
}
