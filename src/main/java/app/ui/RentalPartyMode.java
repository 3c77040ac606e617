/*
 * Team preset bound to the RENTAL_PARTY key, with no behaviour of its own.
 */
package app.ui;

public final class RentalPartyMode extends Team {

   public RentalPartyMode() {
      super(ConstantsKeys.RENTAL_PARTY);
   }
}
