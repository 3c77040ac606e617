/*
 * Network task that reads a list of node entries for the current episode, then rebuilds the
 * episode's slot array from them. read parses the entries into the entries field. onReady builds a
 * default ChildNode for every slot, then overlays each parsed entry onto the slot given by its
 * flags. Finally it tells the game state that the model changed. Both steps do nothing when no
 * episode is loaded.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SyncGroupReader extends NetworkTask {
   public ChildNode[] entries;

   public SyncGroupReader(CompressedConnection connection, ByteBuffer data) {
      super(connection, data);
   }

   @Override
   public final void read() {
      Episode episode;
      if ((episode = GameClient.gameHandle.currentModel) != null) {
         NodeEntry[] segments = episode.segments;
         int count = this.readVarInt();
         // Each entry takes at least 7 bytes (short, byte, int), so a count larger than
         // remaining/7 cannot fit in the buffer. For example, 70 remaining bytes allow at most 10
         // entries. A negative or oversized count yields an empty entry array.
         if (count < 0 || count > this.buffer.remaining() / 7) {
            this.entries = new ChildNode[0];
            return;
         }

         this.entries = new ChildNode[count];

         for(short slot = 0; slot < count; ++slot) {
            short depth = this.buffer.getShort();
            byte kind = this.buffer.get();
            int value = this.buffer.getInt();
            NodeEntry[] children = ChildNode.NO_CHILDREN;
            // A nonzero kind is followed by exactly two segment indices. A zero kind has no child
            // data and uses the shared NO_CHILDREN array.
            if (kind != 0) {
               children = new NodeEntry[2];

               for(int i = 0; i < 2; ++i) {
                  short segmentIndex;
                  // An index outside the segment array gives a null child instead of an exception.
                  NodeEntry segment = (segmentIndex = this.buffer.getShort()) >= 0 && segmentIndex < segments.length ? segments[segmentIndex] : null;
                  children[i] = segment;
               }
            }

            Episode.countDoublings(slot, (short)segments.length);
            this.entries[slot] = new ChildNode(slot, depth, kind, value, children);
         }
      }

   }

   @Override
   public final void handle() {
   }

   @Override
   public final void onReady() {
      Episode episode;
      if ((episode = GameClient.gameHandle.currentModel) != null) {
         ChildNode[] entries = this.entries;
         // The slot count is one less than segmentCountRaw, narrowed to short.
         episode.slots = new ChildNode[(short)(episode.segmentCountRaw - 1)];

         ChildNode[] slots;
         for(short slot = 0; slot < (slots = episode.slots).length; ++slot) {
            slots[slot] = new ChildNode(episode.showId, slot, Episode.countDoublings(slot, episode.segmentCountRaw));
         }

         for(ChildNode entry : entries) {
            ChildNode node;
            // Entries that are null, or whose flags fall outside the slot array, are skipped.
            // Valid entries overwrite match, depth and index on the chosen slot.
            if ((node = entry) != null && node.flags >= 0 && node.flags < episode.slots.length) {
               NodeEntry match;
               int matchKey;
               // When the entry has no match, the segment at matchKey is used if that key is in
               // range. Otherwise the entry's match is copied as-is, which may be null.
               if ((match = node.match) == null && (matchKey = node.matchKey) >= 0 && matchKey < episode.segments.length) {
                  episode.slots[node.flags].match = episode.segments[matchKey];
               } else {
                  episode.slots[node.flags].match = match;
               }

               ChildNode slotNode = episode.slots[node.flags];
               slotNode.depth = node.depth;
               slotNode.index = node.index;
               NodeEntry[] children;
               // Children replace the slot's defaults only when there are exactly two. An entry
               // read with kind 0 keeps the slot's own children.
               if ((children = node.children).length == 2) {
                  slotNode.children = children;
               }
            }
         }

         this.getGameState().onModelChanged(episode);
      }

   }
}
