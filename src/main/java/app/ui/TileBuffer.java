package app.ui;

/**
 * Holds count tiles of raw bytes, plus one offset per tile that starts at twice its index.
 */
public final class TileBuffer {
   public int count;
   public byte[] data;
   public int[] offsets;

   public TileBuffer(int count) {
      this.count = count;
      // Each tile takes 64 * 36 = 2304 bytes, so 10 tiles need 23040.
      this.data = new byte[count * 64 * 36];
      this.offsets = new int[count];
      this.resetOffsets();
   }

   public final byte[] getData() {
      return this.data;
   }

   // Returns how far the last offset has drifted from its default, then restores every offset to 2 * index.
   public final int resetOffsets() {
      int drift;
      int index = 0;
      // With a count of 0 this read throws, but the finally block still runs first.
      try {
         drift = this.offsets[this.count - 1] - 2 * (this.count - 1);
      } finally {
         while(index < this.count) {
            this.offsets[index] = 2 * index++;
         }

      }

      return drift;
   }
}
