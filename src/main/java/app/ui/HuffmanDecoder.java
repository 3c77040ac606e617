/*
 * Decodes one Huffman symbol from a bit reader, taking bits least significant first within each
 * byte. A table indexed by the next table-width bits gives a node and the number of bits to
 * consume. When that node is not a leaf, or the input is near its end, decoding walks the child
 * arrays one bit at a time. Leaves are stored as zero or negative nodes that hold the negated
 * symbol.
 */
package app.ui;

public final class HuffmanDecoder {
   public IntArrayHolder table;
   public float[] weights;
   public int minCodeLength;
   public int maxCodeLength;
   public IntegerRootFinder lengthCounts = new IntegerRootFinder();
   public int[] offsets = new int[15];

   public final int decodeSymbol(BitReader reader) {
      int node = 0;
      IntArrayHolder decodeTable = this.table;
      int tableBits = decodeTable.count;
      int mask = BitReader.MASKS[tableBits];
      int bitIndex = reader.bitIndex;
      int bitsNeeded = tableBits + bitIndex;
      int bytesRead = reader.bytesRead;
      int limit = reader.limit;
      int lookup;
      // Fast path: read the next table-width bits and look them up directly.
      if (bytesRead + 4 >= limit && BitMath.lastByte(bitsNeeded, 1, 8, bytesRead) >= limit) {
         lookup = -1;
      } else {
         byte[] data = reader.data;
         int byteIndex = reader.byteIndex;
         int bits = (data[byteIndex] & 0xff) >>> bitIndex;
         if (bitsNeeded > 8) {
            // For example, with bitIndex 3 and table width 9, bitsNeeded is 12, so the next byte
            // is shifted left 5 and joined to the first byte's upper 5 bits.
            bits |= (data[byteIndex + 1] & 0xff) << 8 - bitIndex;
            if (bitsNeeded > 16) {
               bits |= (data[byteIndex + 2] & 0xff) << 16 - bitIndex;
               if (bitsNeeded > 24) {
                  bits |= (data[byteIndex + 3] & 0xff) << 24 - bitIndex;
                  if (bitsNeeded > 32 && bitIndex != 0) {
                     bits |= (data[byteIndex + 4] & 0xff) << 32 - bitIndex;
                  }
               }
            }
         }

         lookup = mask & bits;
      }

      if (lookup >= 0) {
         node = decodeTable.first[lookup];
         // For example, a table entry of 6 bits read from bitIndex 3 gives consumed 9, so the
         // reader advances one byte and bitIndex becomes 1.
         int consumed = decodeTable.second[lookup] + bitIndex;
         int bytes = consumed / 8;
         reader.byteIndex += bytes;
         reader.bytesRead = bytesRead + bytes;
         reader.bitIndex = consumed & 7;
         if (node <= 0) {
            return -node;
         }
      }

      // Slow path: walk the tree one bit at a time.
      do {
         int position;
         int bit;
         if ((position = reader.bytesRead) >= reader.limit) {
            // Past the end, a bit of -1 is produced and the position still advances; the check
            // below then returns -1 to the caller.
            bit = -1;
            if (++reader.bitIndex > 7) {
               reader.bitIndex = 0;
               reader.byteIndex++;
               reader.bytesRead = position + 1;
            }
         } else {
            int byteIndex = reader.byteIndex;
            int currentBit = reader.bitIndex;
            int value = reader.data[byteIndex] >> currentBit & 1;
            if ((reader.bitIndex = currentBit + 1) > 7) {
               reader.bitIndex = 0;
               reader.byteIndex = byteIndex + 1;
               reader.bytesRead = position + 1;
            }

            bit = value;
         }

         if (bit != 0) {
            if (bit != 1) {
               return -1;
            }

            node = decodeTable.fourth[node];
         } else {
            node = decodeTable.third[node];
         }
      } while (node > 0);

      return -node;
   }
}
