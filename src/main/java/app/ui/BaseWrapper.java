/*
 * The wrapped target is set once at construction and cannot change.
 */
package app.ui;

/**
 * Keeps the Target that it wraps; DefaultWrapper adds nothing to it.
 */
public class BaseWrapper {
   public final Target wrapped;

   public BaseWrapper(Target wrapped) {
      this.wrapped = wrapped;
   }
}
