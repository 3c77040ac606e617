/*
 * Mutable holder for three integer coordinates, which the constructor sets and which can be
 * written afterwards.
 */
package app.ui;

public final class Point3i {
   public int x;
   public int y;
   public int z;

   public Point3i(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
