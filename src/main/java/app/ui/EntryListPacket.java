/*
 * Network packet that reads a typed list of entries, each holding three ints and a set of
 * structured items. On handling, it opens an EntryListWindow centered in the HUD. read must run
 * before handle, because handle uses the type and entries that read fills in.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class EntryListPacket extends NetworkTask {
   public ListKind type;
   public ListEntry[] entries;

   public EntryListPacket(CompressedConnection connection, ByteBuffer data) {
      super(connection, data);
   }

   @Override
   public final void read() {
      byte typeId = this.buffer.get();
      this.type = (ListKind)ListKind.REGISTRY.byId(typeId);
      // This int is read only to advance past it, and its value is dropped.
      this.buffer.getInt();
      int count = this.buffer.getInt();
      // each entry holds at least three ints and an item count byte
      if (count < 0 || count > this.buffer.remaining() / 13) {
         // With 130 bytes left, at most 10 entries pass. A negative count or a count of 11 is
         // rejected before the array is allocated.
         throw new BufferUnderflowException();
      }

      ListEntry[] result = new ListEntry[count];

      for (int i = 0; i < count; i++) {
         int first = this.buffer.getInt();
         int second = this.buffer.getInt();
         int third = this.buffer.getInt();
         byte itemCount = this.buffer.get();
         // A negative item count byte is treated as malformed data.
         if (itemCount < 0) {
            throw new BufferUnderflowException();
         }

         EntryItem[] items = new EntryItem[itemCount];

         for (int j = 0; j < itemCount; j++) {
            EntryItem item = new EntryItem();
            items[j] = item;
            item.load(this.readStruct());
         }

         // The third int read is passed last, after the items.
         result[i] = new ListEntry(first, second, items, third);
      }

      this.entries = result;
   }

   @Override
   public final void handle() {
      ListKind kind = this.type;
      ListEntry[] list = this.entries;
      GameHud hud;
      // Nothing is shown when no HUD screen exists, though the packet was still fully read.
      if ((hud = GameClient.gameHandle.dialogs.hudScreen) != null) {
         hud.closePopup();
         EntryListWindow window;
         hud.popup = window = new EntryListWindow(hud, kind, list);
         hud.showWindow(window);
         // pack runs before positioning so the popup's width and height are known; a 200-wide
         // popup on an 800-wide client sits at x 300.
         hud.popup.pack();
         hud.popup.setPosition(
            GameClient.clientHolder.getWidth() / 2 - hud.popup.width / 2,
            GameClient.clientHolder.getHeight() / 2 - ((Panel)hud.popup).height / 2
         );
      }
   }
}
