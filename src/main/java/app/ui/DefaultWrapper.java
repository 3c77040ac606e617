/*
 * Final BaseWrapper subclass that only passes its wrapped Target to the superclass.
 */
package app.ui;

public final class DefaultWrapper
extends BaseWrapper {
   public DefaultWrapper(Target wrapped) {
      super(wrapped);
   }
}
