/*
 * Holds three fixed byte sequences and a scoring rule for three bytes. Matching triples of 0, 1,
 * 2, 3, 5 or 6 score set amounts; otherwise a leading 4 scores 6 or 2.
 */
package app.ui;

public abstract class ScoreTables {
   public static final byte[][] patterns = new byte[][]{new byte[]{1, 3, 6, 0, 5, 2, 6, 2, 1, 4, 3, 0, 2, 6, 1, 2, 5, 0, 6, 2, 4}, new byte[]{6, 3, 1, 4, 5, 0, 3, 4, 5, 2, 3, 4, 5, 1, 3, 4, 5, 0, 4, 3, 5}, new byte[]{5, 3, 2, 6, 5, 3, 2, 5, 6, 3, 2, 5, 6, 3, 0, 1, 6, 5, 3, 2, 6}};

   public static short scoreTriplet(byte first, byte second, byte third) {
      if (first == 0 && second == 0 && third == 0) {
         return 300;
      } else if (first == 1 && second == 1 && third == 1) {
         return 100;
      } else if (first == 2 && second == 2 && third == 2) {
         return 15;
      } else if (first == 3 && second == 3 && third == 3) {
         return 15;
      } else if (first == 5 && second == 5 && third == 5) {
         return 8;
      } else if (first == 6 && second == 6 && third == 6) {
         return 8;
      } else {
         // A triple of 4s is not listed above, so 4,4,4 lands here and scores 6. For example,
         // 4,1,0 scores 2 and 1,1,0 scores 0.
         return first == 4 ? (short)(second == 4 ? 6 : 2) : 0;
      }
   }
}
