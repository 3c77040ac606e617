/*
 * Three view kinds: a map, a building's exterior and interior.
 */
package app.ui;

public enum NdsViewType {
   NDS_MAP,
   NDS_BUILDING_EXTERIOR,
   NDS_BUILDING_INTERIOR;

   private NdsViewType() {
   }
}
