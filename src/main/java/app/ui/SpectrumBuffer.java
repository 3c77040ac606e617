/*
 * Precomputes in its constructor every table the transform needs for one power-of-two size; those
 * tables are final, and only the work and out buffers can be replaced later.
 */
package app.ui;

/**
 * The tables of the inverse MDCT for one block size, which AudioPacketDecoder turns a channel's
 * spectrum back into samples with: size samples, stages = log2(size), the twiddle factors and the
 * bit-reversal order of the last stage. work and out are the decoder's scratch buffers; it grows
 * them as it needs, under the lock on this object.
 */
public final class SpectrumBuffer {
   public final int size;
   public final int stages;
   public final float[] twiddle;
   public final int[] bitReverse;
   public float[] work;
   public float[] out;

   public SpectrumBuffer(int size) {
      this.size = size;
      // size must be a power of two and at least 4, so that stages is its log2 and stages - 2
      // below is not negative; 256 gives 8 stages.
      this.stages = Integer.numberOfTrailingZeros(size);
      // twiddle holds size + size/4 floats: the first loop fills indices 0 to size - 1 in two
      // halves, and the second loop fills from size onward.
      this.twiddle = new float[size + size / 4];
      this.bitReverse = new int[size / 4];
      this.work = new float[size / 2];
      this.out = new float[size / 2];
      int half = size >>> 1;
      // Three tables in one: the rotation factors, then those of the final rotation, then the
      // factors that the bit-reversal pass reads from index size on.
      for (int i = 0; i < size / 4; i++) {
         this.twiddle[i * 2] = (float) Math.cos(Math.PI / size * (4 * i));
         this.twiddle[i * 2 + 1] = (float) -Math.sin(Math.PI / size * (4 * i));
         this.twiddle[half + i * 2] = (float) Math.cos(Math.PI / (2 * size) * (2 * i + 1));
         this.twiddle[half + i * 2 + 1] = (float) Math.sin(Math.PI / (2 * size) * (2 * i + 1));
      }
      for (int i = 0; i < size / 8; i++) {
         this.twiddle[size + i * 2] = (float) Math.cos(Math.PI / size * (4 * i + 2));
         this.twiddle[size + i * 2 + 1] = (float) -Math.sin(Math.PI / size * (4 * i + 2));
      }
      // mask keeps stages - 1 bits and msb is the top bit of those stages - 1 bits that get
      // reversed; for size 16 they are 7 and 4.
      int mask = (1 << (this.stages - 1)) - 1;
      int msb = 1 << (this.stages - 2);
      for (int i = 0; i < size / 8; i++) {
         int acc = 0;
         for (int j = 0; msb >>> j != 0; j++) {
            if ((msb >>> j & i) != 0) {
               acc |= 1 << j;
            }
         }
         // Each pair holds the complement within mask and the reversed index: for size 16 and i =
         // 1 the reversal gives 4, so entries 2 and 3 become 3 and 4.
         this.bitReverse[i * 2] = ~acc & mask;
         this.bitReverse[i * 2 + 1] = acc;
      }
   }
}
