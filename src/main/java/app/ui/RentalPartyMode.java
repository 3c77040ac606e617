package app.ui;

public final class RentalPartyMode extends ObjectRegistry2 {

   /**
    * Adds nothing beyond registering under RENTAL_PARTY.
    */
   public RentalPartyMode() {
      super(ConstantsKeys.RENTAL_PARTY);
   }
}
