/*
 * Allows an attack exactly when the target entity reports itself solid.
 */
package app.ui;

public class PassableRule extends DefaultRules {
  @Override
  public boolean canAttack(Unit2 s, Entity s2, byte i, byte i2) {
    if (s2.isSolid()) {
      return true;
    } else return false;
  }
}
