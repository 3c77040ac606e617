/*
 * Evaluates a closed or open uniform cubic B-spline over an array of control points.
 * setControlPoints stores the points, the degree and the closed flag, and works out how many
 * segments there are. It also fills pointCache with the start value of each segment. valueAt maps
 * a global parameter in [0, 1] to one segment and a local parameter within it, then calls
 * basisValue. basisValue blends up to four neighbouring control points with the cubic basis
 * weights. All evaluations share scratchPointA as a temporary, so calls on one instance must not
 * overlap.
 */
package app.ui;

public final class BSplineCurve implements Curve {
   public ArithmeticValue[] controlPoints;
   public ActorList pointCache;
   public int offset;
   public boolean isClosed;
   public int segmentCount;
   public ArithmeticValue scratchPointA;
   public ArithmeticValue scratchPointB;
   public ArithmeticValue scratchPointC;

   /**
    * Only degree 3 is accepted; any other degree throws IllegalArgumentException. The weights for
    * points index-1, index, index+1 and index+2 are (1-t)³/6, (3t³-6t²+4)/6, (-3t³+3t²+3t+1)/6 and
    * t³/6. At t=0 these are 1/6, 4/6, 1/6 and 0, which sum to 1.
    */
   public static ArithmeticValue basisValue(ArithmeticValue out, int index, float t, ArithmeticValue[] points, int degree, boolean closed, ArithmeticValue scratch) {
      if (degree == 3) {
         int length = points.length;
         float inverse = 1.0F - t;
         float squared = t * t;
         float cubed = squared * t;
         out.add(points[index]).scale((cubed * 3.0F - squared * 6.0F + 4.0F) * 0.16666667F);
         // On an open curve, a neighbour that falls outside the array is skipped instead of
         // wrapped, so near the ends the weights no longer sum to 1. A closed curve wraps indices
         // modulo length, so index 0 pulls in the last point.
         if (closed || index > 0) {
            out.multiply(scratch.add(points[(length + index - 1) % length]).scale(inverse * inverse * inverse * 0.16666667F));
         }

         if (closed || index < length - 1) {
            out.multiply(scratch.add(points[(index + 1) % length]).scale((t * 3.0F + (squared * 3.0F + cubed * -3.0F) + 1.0F) * 0.16666667F));
         }

         if (closed || index < length - 2) {
            out.multiply(scratch.add(points[(index + 2) % length]).scale(cubed * 0.16666667F));
         }

         return out;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public BSplineCurve() {
   }

   public BSplineCurve(ArithmeticValue[] points, int degree, boolean closed) {
      this.setControlPoints(points, degree, closed);
   }

   public final void setControlPoints(ArithmeticValue[] points, int degree, boolean closed) {
      // The three scratch values are created only on the first call and reused after that, so
      // later calls with a new point array keep the earlier instances.
      if (this.scratchPointA == null) {
         this.scratchPointA = points[0].negate();
      }

      if (this.scratchPointB == null) {
         this.scratchPointB = points[0].negate();
      }

      if (this.scratchPointC == null) {
         this.scratchPointC = points[0].negate();
      }

      this.controlPoints = points;
      this.offset = degree;
      this.isClosed = closed;
      // For example, 6 points give 6 segments when closed, or 3 segments when open with degree 3.
      this.segmentCount = closed ? points.length : points.length - degree;
      if (this.pointCache == null) {
         this.pointCache = new ActorList(this.segmentCount);
      } else {
         this.pointCache.clear();
         this.pointCache.ensureCapacity(this.segmentCount);
      }

      for(int i = 0; i < this.segmentCount; ++i) {
         // On an open curve the segment start index is shifted by half the degree, truncated. For
         // degree 3 that is 1 + i, so every weighted index stays inside the array.
         this.pointCache.add(basisValue(points[0].negate(), closed ? i : (int)((float)degree * 0.5F + (float)i), 0.0F, points, degree, closed, this.scratchPointA));
      }

   }

   @Override
   public final ArithmeticValue valueAt(float t, ArithmeticValue out) {
      float position = t * (float)this.segmentCount;
      int segment;
      // When t is 1 or more, the curve is clamped to the last segment, so at t=1 the local
      // parameter becomes exactly 1 instead of index overflowing. For example, with 4 segments and
      // t=0.6, position is 2.4, segment is 2 and local is 0.4.
      if (t >= 1.0F) {
         segment = this.segmentCount - 1;
      } else {
         segment = (int)position;
      }

      float local = position - (float)segment;
      boolean closed = this.isClosed;
      return basisValue(
         out,
         closed ? segment : segment + (int)((float)this.offset * 0.5F),
         local,
         this.controlPoints,
         this.offset,
         closed,
         this.scratchPointA
      );
   }
}
