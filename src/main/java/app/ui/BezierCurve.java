/*
 * Evaluates a Bezier curve of degree one to three at a parameter t, using two to four control
 * points held in an ActorList. The setters check the count, create the three work values from the
 * first point if they do not exist yet, and then replace the stored points. valueAt picks its
 * weights from the number of stored points, builds each term in workA and combines it into the
 * caller's out. The work values survive later setter calls, so only the first successful setter
 * creates them.
 */
package app.ui;

/**
 * Bezier curve of first to third degree over two to four control points.
 */
public final class BezierCurve implements Curve {
	public ArithmeticValue workA;
	public ArithmeticValue workB;
	public ArithmeticValue workC;
	/**
	 * Holds the control points. The size of this list, not any field, selects the degree in
	 * valueAt; only the no-argument constructor leaves it empty.
	 */
	public ActorList points;

	public BezierCurve(ArithmeticValue... points) {
		this.points = new ActorList();
		this.setPoints(points);
	}

	public BezierCurve(ArithmeticValue[] points, int offset, int count) {
		this.points = new ActorList();
		this.setPointsArray(points, offset, count);
	}

	public BezierCurve(ActorList points, int offset, int count) {
		this.points = new ActorList();
		this.setPointsList(points, offset, count);
	}

	public BezierCurve() {
		this.points = new ActorList();
	}

	public final void setPoints(ArithmeticValue... points) {
		this.setPointsArray(points, 0, points.length);
	}

	public final BezierCurve setPointsArray(ArithmeticValue[] points, int offset, int count) {
		// A count outside 2..4 throws before anything changes, so a failed call keeps the previous
		// points and work values.
		if (count >= 2 && count <= 4) {
			if (this.workA == null) {
				this.workA = points[0].negate();
			}

			if (this.workB == null) {
				this.workB = points[0].negate();
			}

			if (this.workC == null) {
				this.workC = points[0].negate();
			}

			// Clearing first means the list holds exactly count points afterwards.
			this.points.clear();
			this.points.addAll(points, offset, count);
			return this;
		} else {
			throw new GameRuntimeException("Only first, second and third degree Bezier curves are supported.");
		}
	}

	public final void setPointsList(ActorList points, int offset, int count) {
		if (count >= 2 && count <= 4) {
			if (this.workA == null) {
				this.workA = ((ArithmeticValue)points.get(0)).negate();
			}

			if (this.workB == null) {
				this.workB = ((ArithmeticValue)points.get(0)).negate();
			}

			if (this.workC == null) {
				this.workC = ((ArithmeticValue)points.get(0)).negate();
			}

			this.points.clear();
			this.points.addAll(points, offset, count);
		} else {
			throw new GameRuntimeException("Only first, second and third degree Bezier curves are supported.");
		}
	}

	@Override
	public final ArithmeticValue valueAt(float t, ArithmeticValue out) {
		ActorList controlPoints;
		int size;
		// Sizes other than 2, 3 or 4 match no branch, and out is returned as passed; only an empty
		// curve from the no-argument constructor reaches that case.
		if ((size = (controlPoints = this.points).size) == 2) {
			ArithmeticValue p0 = (ArithmeticValue)controlPoints.get(0);
			ArithmeticValue p1 = (ArithmeticValue)this.points.get(1);
			// The same workA object is the scratch operand for every term in each branch; workB
			// and workC are not read here.
			ArithmeticValue work = this.workA;
			out.add(p0).scale(1.0F - t).multiply(work.add(p1).scale(t));
		} else if (size == 3) {
			ArithmeticValue p0 = (ArithmeticValue)controlPoints.get(0);
			ArithmeticValue p1 = (ArithmeticValue)this.points.get(1);
			ArithmeticValue p2 = (ArithmeticValue)this.points.get(2);
			ArithmeticValue work = this.workA;
			// Quadratic weights are (1-t)^2, 2(1-t)t and t^2; at t = 0.5 they are 0.25, 0.5 and
			// 0.25, which sum to 1.
			float inverse = 1.0F - t;
			float inverseSquared = inverse * inverse;
			float middle = inverse * 2.0F * t;
			float squared = t * t;
			out.add(p0).scale(inverseSquared).multiply(work.add(p1).scale(middle)).multiply(work.add(p2).scale(squared));
		} else if (size == 4) {
			ArithmeticValue p0 = (ArithmeticValue)controlPoints.get(0);
			ArithmeticValue p1 = (ArithmeticValue)this.points.get(1);
			ArithmeticValue p2 = (ArithmeticValue)this.points.get(2);
			ArithmeticValue p3 = (ArithmeticValue)this.points.get(3);
			ArithmeticValue work = this.workA;
			// Cubic weights are (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3; at t = 0.5 they are
			// 0.125, 0.375, 0.375 and 0.125.
			float inverse = 1.0F - t;
			float inverseCopy = inverse;
			float inverseSquared = inverse * inverse;
			float squared = t * t;
			out.add(p0).scale(inverseSquared * inverseCopy).multiply(work.add(p1).scale(inverseSquared * 3.0F * t)).multiply(work.add(p2).scale(inverseCopy * 3.0F * squared)).multiply(work.add(p3).scale(squared * t));
		}

		return out;
	}
}
