/*
 * Finds a position in a byte buffer by searching for a hex pattern, in which "XX" pairs match any
 * byte, and then stepping a fixed distance from the match. The constructor parses the pattern
 * once. findOffset scans for the requested occurrence. It subtracts the offset from the match
 * start when searchBackward is set, and otherwise adds it past the match end. The result is
 * cached, so later calls return it without reading a buffer.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PatternSearch extends SaveSearchBase {
   public static final Logger LOG = LoggerFactory.getLogger(PatternSearch.class);
   public byte[] pattern;
   public boolean[] wildcards;
   public boolean searchBackward;
   public int offset;
   /**
    * Zero-based: 0 takes the first match, 1 the second. Each round restarts one byte after the
    * previous match's start, so matches may overlap.
    */
   public int occurrence;
   /**
    * Stays -1 until the first successful findOffset. After that, every call returns the stored
    * value, whatever source is passed.
    */
   public int cachedOffset;

   public PatternSearch(String hex, int offset, boolean searchBackward) {
      this(searchBackward, hex, offset, 0);
   }

   public PatternSearch(boolean searchBackward, String hex, int offset, int occurrence) {
      this.cachedOffset = -1;
      // Two hex digits make one byte, so an odd trailing character is dropped; "0AXXFF" gives
      // three entries, with 0x0A, a wildcard, and 0xFF.
      this.wildcards = new boolean[hex.length() / 2];
      this.pattern = new byte[this.wildcards.length];

      for(int index = 0; index < this.wildcards.length; ++index) {
         int start = index * 2;
         int end = start + 2;
         String pair = hex.substring(start, end);
         // "XX" matches any byte
         if (pair.equals("XX")) {
            this.wildcards[index] = true;
         } else {
            int value = Integer.parseInt(pair, 16);
            this.pattern[index] = (byte)value;
         }
      }

      this.searchBackward = searchBackward;
      this.offset = offset;
      this.occurrence = occurrence;
   }

   @Override
   public final int findOffset(BufferSource source) {
      int cached;
      if ((cached = this.cachedOffset) != -1) {
         return cached;
      } else {
         ByteBuffer buffer;
         byte[] data;
         // A buffer with a backing array is scanned in place; otherwise its bytes up to the limit
         // are copied out with get, and an error is logged.
         if ((buffer = source.getBuffer()).hasArray()) {
            data = buffer.array();
         } else {
            data = new byte[buffer.limit()];
            buffer.get(data);
            LOG.error("Slow search");
         }

         // Starts at -1 because each round increments it first, so round 0 scans from index 0.
         int position = -1;

         // each round continues after the start of the previous match
         for(int round = 0; round <= this.occurrence; ++round) {
            ++position;
            byte[] bytes = this.pattern;
            boolean[] wild = this.wildcards;
            int matched = 0;

            while(true) {
               // Running off the end marks the round as failed with -1, which the check after the
               // loop turns into an exception.
               if (position >= data.length) {
                  position = -1;
                  break;
               }

               // After a partial match fails, the count restarts and the search resumes at the byte
               // after the start of that partial match.
               if (matched > 0 && !wild[matched] && bytes[matched] != data[position]) {
                  position = position - matched + 1;
                  matched = 0;
               }

               // After a reset, the current byte is re-tested as the first pattern byte.
               if (wild[matched] || bytes[matched] == data[position]) {
                  ++matched;
               }

               if (matched == bytes.length) {
                  // Steps back to the first byte of the match; a 3-byte pattern completed at index
                  // 9 started at 7.
                  position = position - bytes.length + 1;
                  break;
               }

               ++position;
            }

            if (position < 0) {
               throw new RuntimeException("Invalid Offset");
            }
         }

         // With a match at 7, a pattern length of 3 and an offset of 4, the result is 3 when
         // searchBackward is set and 7 + 3 + 4 = 14 otherwise.
         if (this.searchBackward) {
            position -= this.offset;
         } else {
            position = position + this.pattern.length + this.offset;
         }

         this.cachedOffset = position;
         return position;
      }
   }
}
