/*
 * A 32768-entry circular window of ints, read forward either one raw value at a time or as packed
 * bit groups. bitsConsumed counts every entry read by either method.
 */
package app.ui;

public final class RingWindow {
   public final int[] window;
   public int readPos;
   public int readCount;
   public int bitsConsumed;

   public RingWindow() {
      int[] buffer = new int[32768];
      this.window = buffer;
      this.readCount = 0;
      this.bitsConsumed = 0;
      this.readPos = 0;
   }

   // Reads count entries as bits, most significant first; any nonzero entry counts as 1.
   public final int readBits(int count) {
      int consumed = this.bitsConsumed + count;
      int bits = 0;
      int pos = this.readPos;
      // If pos + count is below 32768, no read can pass the end, so the mask is skipped. Otherwise
      // each step masks with 32767: reading 4 from 32766 takes entries 32766, 32767, 0 and 1, and
      // leaves readPos at 2.
      if (pos + count < 32768) {
         while(true) {
            int remaining = count;
            count = remaining - 1;
            if (remaining <= 0) {
               break;
            }

            // Each step shifts left, so for counts above 32 only the last 32 entries remain in the
            // result.
            bits = bits << 1 | (this.window[pos++] != 0 ? 1 : 0);
         }
      } else {
         while(true) {
            int remaining = count;
            count = remaining - 1;
            if (remaining <= 0) {
               break;
            }

            bits = bits << 1 | (this.window[pos] != 0 ? 1 : 0);
            pos = pos + 1 & 32767;
         }
      }

      this.readPos = pos;
      this.bitsConsumed = consumed;
      return bits;
   }

   public final int readNext() {
      // Counts as one consumed entry, like one bit of readBits, but returns the raw int rather
      // than 0 or 1.
      ++this.bitsConsumed;
      int value = this.window[this.readPos];
      // Masking with 32767 wraps position 32767 back to 0.
      this.readPos = this.readPos + 1 & 32767;
      return value;
   }
}
