/*
 * Accepts a record when any required flag is set and the name filter is empty or matches its name.
 */
package app.ui;

public final class NameFilter {
   public boolean needsFlag = false;
   public String nameFilter = "";

   public final boolean matches(FilterEntry flaggedRecord) {
      return this.needsFlag && !flaggedRecord.flagged ? false : this.nameFilter.isEmpty() || Matcher2.matches(flaggedRecord.getInfo().name, this.nameFilter);
   }
}
