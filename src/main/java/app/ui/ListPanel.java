package app.ui;

import java.util.ArrayList;

/**
 * The login panel. What the built files use of it is here: its list of the saved logins, as
 * SavedCredentials keeps them, and the reload of that list.
 */
public class ListPanel extends Widget {
   /** The saved logins (LookupKeys) in their stored order. */
   public final ArrayList savedLogins = new ArrayList();

   /** Reads the saved logins again, after the server changed them. */
   public void flush() {
      this.savedLogins.clear();
      this.savedLogins.addAll(SavedCredentials.loadCredentials());
   }
}
