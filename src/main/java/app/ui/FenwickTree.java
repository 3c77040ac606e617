/*
 * Keeps integer values in the nodes array as an implicit midpoint tree, so prefix sums, point
 * updates and cumulative-value search each follow one root-to-leaf path. Raw values are written
 * into nodes and size is set, then accumulate(0, size) converts them in place; differences turns
 * them back into raw values in another array.
 */
package app.ui;

import java.util.Arrays;

// Implicit tree laid out by binary-search midpoints; each node holds the sum of
// its left subtree plus its own value.
public class FenwickTree {
   public int[] nodes;
   public int size;
   public int fillValue;

   public FenwickTree() {
      this(64);
   }

   public FenwickTree(int capacity) {
      this.nodes = new int[capacity];
   }

   /**
    * Sums elements [0, index): on each right turn, node mid covers elements low..mid, all of which
    * come before index. For values {2,0,3,1}, prefixSum(3) adds nodes[2]=5 and then stops.
    */
   public final int prefixSum(int index) {
      int low = 0;
      int high = this.size;
      int sum = 0;

      while (low < high) {
         int mid = low + high >>> 1;
         if (index <= mid) {
            high = mid;
         } else {
            int node = this.nodes[mid];
            sum += node;
            low = mid + 1;
         }
      }

      return sum;
   }

   // Sums the nodes along the right spine, which covers the whole range.
   public final int totalCount() {
      int count = this.size;
      int sum = 0;

      for (int i = 0; i < count; i++) {
         i = i + count >>> 1;
         sum += this.nodes[i];
      }

      return sum;
   }

   /**
    * Returns the first index whose inclusive prefix sum exceeds target, or size if none does. For
    * {2,0,3,1}, findIndex(4) goes left past 5, goes right past 2, and returns 2.
    */
   public final int findIndex(int target) {
      int low = 0;
      int high = this.size;

      while (low < high) {
         int mid = low + high >>> 1;
         int node = this.nodes[mid];
         if (target < node) {
            high = mid;
         } else {
            low = mid + 1;
            target -= node;
         }
      }

      return low;
   }

   public final boolean adjust(int index, int value) {
      // The old value is the difference of two adjacent prefix sums. The delta then goes to every
      // node where the path turns left, since those ranges hold index.
      int delta = value - (this.prefixSum(index + 1) - this.prefixSum(index));
      if (delta != 0) {
         int low = 0;
         int high = this.size;

         while (low < high) {
            int mid = low + high >>> 1;
            if (index <= mid) {
               high = mid;
               this.nodes[mid] += delta;
            } else {
               low = mid + 1;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final int differences(int from, int to, int[] out) {
      int sum = 0;

      int mid;
      for (int low = from; low < to; low = mid + 1) {
         mid = low + to >>> 1;
         int node = this.nodes[mid];
         out[mid] = node - this.differences(low, mid, out);
         sum += node;
      }

      return sum;
   }

   public final int accumulate(int from, int to) {
      int sum = 0;

      int mid;
      for (int low = from; low < to; low = mid + 1) {
         mid = low + to >>> 1;
         int node = this.nodes[mid];
         node += this.accumulate(low, mid);
         this.nodes[mid] = node;
         sum += node;
      }

      return sum;
   }

   public void fillFrom(int from, int count) {
      int end = count + from;
      Arrays.fill(this.nodes, from, end, this.fillValue);
   }
}
