/*
 * Stores a flag, a dirty mark and a time stamp per index, taking stamps from an optional clock.
 * Reads look up the local slot and fall back through the parent chain when it is missing. Writes
 * always create the slot locally and grow the array as needed, so a local slot hides the parent's
 * value for that index. Without a clock, every time is 0.
 */
package app.ui;

/**
 * Per-index table of {@link StateSlot}s stamped with the time of a {@link GuiContext}.
 * Lookups for an index without a slot fall through to the parent table.
 */
public final class TimedStateTable implements Readable {
   /**
    * Grows only to exactly index + 1 on a write past its end; slots stay null until first written.
    */
   public StateSlot[] slots;
   public final TimedStateTable parent;
   public GuiContext clock;

   public TimedStateTable(TimedStateTable parent) {
      this(parent, 16);
   }

   public TimedStateTable(TimedStateTable parent, int capacity) {
      super();
      this.parent = parent;
      this.slots = new StateSlot[capacity];
   }

   public final void setClock(GuiContext clock) {
      this.clock = clock;
      // Restamps every existing slot with the new clock's time, so their ages restart from zero;
      // null slots are skipped.
      long now = this.currentTime();
      StateSlot[] current;
      int i;
      int length = (current = this.slots).length;

      for(i = 0; i < length; ++i) {
         StateSlot slot;
         if ((slot = current[i]) != null) {
            slot.stamp = now;
         }
      }

   }

   @Override
   public final int getAge(PathOptions path) {
      int index = path.index;
      StateSlot slot;
      StateSlot[] current;
      // A negative index passes this check and throws ArrayIndexOutOfBoundsException.
      if (index < (current = this.slots).length) {
         slot = current[index];
      } else {
         slot = null;
      }

      if (slot != null) {
         // Example: a stamp of 1000 and a current time of 1500 give an age of 500; differences
         // beyond Integer.MAX_VALUE are clamped.
         return (int)Math.min(2147483647L, this.currentTime() - slot.stamp);
      } else if (this.parent != null) {
         return this.parent.getAge(path);
      } else {
         // With no slot anywhere in the chain, the age is the clock time itself with the sign bit
         // masked off, as if stamped at time 0.
         return (int)this.currentTime() & Integer.MAX_VALUE;
      }
   }

   @Override
   public final boolean getFlag(PathOptions path) {
      int index = path.index;
      StateSlot slot;
      StateSlot[] current;
      if (index < (current = this.slots).length) {
         slot = current[index];
      } else {
         slot = null;
      }

      if (slot != null) {
         return slot.flag;
      } else if (this.parent != null) {
         return this.parent.getFlag(path);
      } else {
         return false;
      }
   }

   @Override
   public final boolean isDirty(PathOptions path) {
      int index = path.index;
      StateSlot slot;
      StateSlot[] current;
      if (index < (current = this.slots).length) {
         slot = current[index];
      } else {
         slot = null;
      }

      if (slot != null) {
         return slot.dirty;
      } else if (this.parent != null) {
         return this.parent.isDirty(path);
      } else {
         return false;
      }
   }

   public final void setFlag(PathOptions path, boolean flag) {
      int index = path.index;
      StateSlot slot;
      StateSlot[] current;
      StateSlot[] old;
      if (index >= (current = this.slots).length || (slot = current[index]) == null) {
         if (index >= current.length) {
            // Example: with the default capacity of 16, writing index 20 allocates 21 slots and
            // copies the first 16.
            current = new StateSlot[index + 1];
            old = this.slots;
            System.arraycopy(old, 0, current, 0, old.length);
            this.slots = current;
         }

         // A new slot starts with flag false, stamped now, and not dirty.
         slot = new StateSlot();
         slot.stamp = this.currentTime();
         this.slots[index] = slot;
      }

      // Setting the value a slot already holds changes nothing, so setFlag(false) on a new index
      // creates the slot without marking it dirty.
      if (slot.flag != flag) {
         slot.flag = flag;
         slot.stamp = this.currentTime();
         slot.dirty = true;
      }

   }

   public final void touch(PathOptions path) {
      int index = path.index;
      StateSlot slot;
      StateSlot[] current;
      StateSlot[] old;
      if (index >= (current = this.slots).length || (slot = current[index]) == null) {
         if (index >= current.length) {
            current = new StateSlot[index + 1];
            old = this.slots;
            System.arraycopy(old, 0, current, 0, old.length);
            this.slots = current;
         }

         slot = new StateSlot();
         slot.stamp = this.currentTime();
         this.slots[index] = slot;
      }

      // Unlike setFlag, touch always restamps and marks the slot dirty, and leaves the flag as it
      // is; no method here clears dirty.
      slot.stamp = this.currentTime();
      slot.dirty = true;
   }

   /** Time of the attached clock, or 0 when none is set. */
   public final long currentTime() {
      GuiContext current;
      return (current = this.clock) != null ? current.time : 0L;
   }
}
