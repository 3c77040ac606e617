/*
 * Reads a key and a value string from a network message and updates the saved credential list.
 * read must run before handle, which loads the list, removes the entry or appends a new one, and
 * saves the result. If saving fails, handle shows message 87. Every path ends by posting a
 * FlushPendingWork to the renderer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class EntryUpdatePacket extends ReadyState {
   public String entryKey;
   public String entryValue;

   public EntryUpdatePacket(GameConnection connection, ByteBuffer buffer) {
      super(buffer, connection, 7);
   }

   @Override
   public final void read() {
      // The key is read before the value; swapping these calls would swap the two fields.
      this.entryKey = this.readString();
      this.entryValue = this.readString();
   }

   // An empty value removes the entry with that key; otherwise the entry is stored unless already present.
   @Override
   public final void handle() {
      if (this.entryValue.isEmpty()) {
         String key = this.entryKey;
         ArrayList entries = SavedCredentials.loadCredentials();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            LookupKey entry;
            // Only the first entry with a matching name is removed and saved. The break right
            // after remove stops the iterator from advancing over a list that has just been
            // modified.
            if ((entry = (LookupKey)iterator.next()).name.equals(key)) {
               entries.remove(entry);
               SavedCredentials.saveCredentials(entries);
               break;
            }
         }
      } else {
         LookupKey newEntry = new LookupKey(this.entryKey, this.entryValue);
         boolean saved = false;
         ArrayList entries = SavedCredentials.loadCredentials();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            // Duplicates are found with LookupKey.equals. A match counts as saved without writing
            // the file again.
            if (((LookupKey)iterator.next()).equals(newEntry)) {
               saved = true;
               break;
            }
         }

         if (!saved) {
            entries.add(newEntry);
            saved = SavedCredentials.saveCredentials(entries);
         } else {
            saved = true;
         }

         // The failure message appears only when Dialogs.instance exists; otherwise the failed
         // save passes silently.
         if (!saved) {
            NetworkSession session = ((GameConnection)this.connection).session;
            String message = Strings4.get(87);
            session.getClass();
            Dialogs dialogs;
            if ((dialogs = Dialogs.instance) != null) {
               dialogs.showMessage(-1, message);
            }
         }
      }

      ((GameConnection)this.connection).session.getClass();
      // This runs on both branches, even when the list did not change.
      ClientContext.renderer.post(new FlushPendingWork());
   }
}
