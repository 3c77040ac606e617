/*
 * Mutable 2D float vector whose arithmetic changes this instance and returns it for chaining. The
 * ArithmeticValue methods delegate to the in-place operations.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.io.Serializable;

public final class Vector2 implements Serializable, ArithmeticValue {
  private static final long serialVersionUID = 913902788239530931L;

  public final static Vector2 X = new Vector2(1, 0);

  public static final Vector2 Y = new Vector2(0, 1);

  public final static Vector2 Zero = new Vector2(0, 0);

  /**
   * Public and mutable, including on the shared X, Y and Zero constants.
   */
  public float x;
  public float y;

  public Vector2() {
  }

  public Vector2(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public Vector2(Vector2 v) {
    setFrom(v);
  }

  /**
   * Euclidean length of (x, y); for example (3, 4) gives 5.
   */
  public static float length(float x, float y) {
    return (float) Math.sqrt((x * x) + (y * y));
  }

  public final Vector2 duplicate() {
    return new Vector2(this);
  }

  public final Vector2 setFrom(Vector2 v) {
    this.x = v.x;
    this.y = v.y;
    return this;
  }

  public final Vector2 addInPlace(Vector2 v) {
    this.x += v.x;
    this.y += v.y;
    return this;
  }

  public final Vector2 addInPlace(float aX, float aY) {
    this.x += aX;
    this.y += aY;
    return this;
  }

  public final Vector2 sub(Vector2 v) {
    this.x -= v.x;
    this.y -= v.y;
    return this;
  }

  /**
   * Straight-line distance computed from the coordinate differences, without changing either
   * vector.
   */
  public final float distance(Vector2 other) {
    float d_x = other.x - this.x;
    float d_y = other.y - this.y;

    return (float) Math.sqrt((d_x * d_x) + (d_y * d_y));
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder();
    result.append("(");
    result.append(this.x);
    result.append(",");
    result.append(this.y);
    result.append(")");
    String string = result.toString();
    return string;
  }

  /**
   * Rotates counterclockwise by degrees about the origin, so (1, 0) rotated by 90 becomes about
   * (0, 1). The temporaries keep the old x for the y formula.
   */
  public final Vector2 rotate(float angle) {
    double rad = angle * MathUtils.degreesToRadians;
    float cos = (float) Math.cos(rad);
    float sin = (float) Math.sin(rad);
    float tempX = (this.x * cos) - (this.y * sin);
    float tempY = (this.x * sin) + (this.y * cos);
    this.x = tempX;
    this.y = tempY;
    return this;
  }

  @Override
  public final int hashCode() {
    // Hashes the raw float bits, matching equals. As a result 0.0f and -0.0f differ, and NaN
    // equals NaN.
    int result = 1;
    result = 31 * result + Float.floatToIntBits(this.x);
    result = 31 * result + Float.floatToIntBits(this.y);
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = true;

    if (this == obj) {
      result = true;
    } else if (obj == null) {
      result = false;
    } else if (Vector2.class != obj.getClass()) {
      result = false;
    } else {
      Vector2 other = (Vector2) obj;
      if (Float.floatToIntBits(this.x) != Float.floatToIntBits(other.x)) {
        result = false;
      } else if (Float.floatToIntBits(this.y) != Float.floatToIntBits(other.y)) {
        result = false;
      }
    }

    return result;
  }

  public final boolean isNear(Vector2 v) {
    // Each axis may differ by at most 1e-6 to count as near; a null argument gives false.
    float comparePrecision = 0.000001f;

    if (v == null) {
      return false;
    } else {
      return !((Math.abs(v.x - this.x) > comparePrecision) || (Math.abs(v.y - this.y) > comparePrecision));
    }
  }

  public final boolean isNearXY(float aX, float aY) {
    float comparePrecision = 0.000001f;

    return !((Math.abs(aX - this.x) > comparePrecision) || (Math.abs(aY - this.y) > comparePrecision));
  }

  @Override
  public final ArithmeticValue scale(float f) {
    this.x *= f;
    this.y *= f;
    return this;
  }

  @Override
  public final ArithmeticValue multiply(ArithmeticValue a) {
    return addInPlace((Vector2) a);
  }

  @Override
  public final ArithmeticValue add(ArithmeticValue a) {
    return setFrom((Vector2) a);
  }

  @Override
  public final ArithmeticValue negate() {
    return new Vector2(this);
  }

  public final void setXY(float aX, float aY) {
    this.x = aX;
    this.y = aY;
  }
}
