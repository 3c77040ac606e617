/*
 * Deletes the saved credential whose name matches the login panel's selected entry, then reloads
 * the panel. Nothing happens before the panel is ready or when the selection has no payload.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveSavedEntryTask implements Runnable {
   public final LoginPanel owner;

   public RemoveSavedEntryTask(LoginPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      LoginPanel panel = this.owner;
      if (panel.ready) {
         Cursor cursor = panel.dataSource.cursorSource;
         LookupKey selected = (LookupKey)cursor.model.get(cursor.index);
         if (selected != null && selected.payload != null) {
            String name = selected.name;
            ArrayList entries = SavedCredentials.loadCredentials();
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               LookupKey entry = (LookupKey)iterator.next();
               if (entry.name.equals(name)) {
                  // Only the first match is removed, and the loop breaks at once because calling
                  // next after removing from the list would throw.
                  entries.remove(entry);
                  SavedCredentials.saveCredentials(entries);
                  break;
               }
            }

            this.owner.reload();
         }
      }
   }
}
