/*
 * Maps a float to a float; isValueOf compares a name case-sensitively with toString.
 */
package app.ui;

public abstract class FloatFunction {
   public abstract float compute(float value);

   public boolean isValueOf(String name) {
      return name.equals(this.toString());
   }
}
