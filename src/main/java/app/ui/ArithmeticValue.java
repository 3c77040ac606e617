/*
 * Operations for a value that supports negation, addition, multiplication and scaling.
 */
package app.ui;

public interface ArithmeticValue
{
    ArithmeticValue negate();
    ArithmeticValue add(ArithmeticValue otherNum);
    ArithmeticValue multiply(ArithmeticValue otherNum);
    ArithmeticValue scale(float factor);
}
