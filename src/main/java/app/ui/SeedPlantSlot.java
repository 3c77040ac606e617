/*
 * setItem(ItemEntry2) checks a chosen bag item: it needs a type with sub-items, and bag 1 must
 * hold enough copies. It then clamps the amount and calls setItem(kind, id, count), which stores
 * the item and, for a plot, recomputes the dialog's preview. The preview sums the first five
 * subItemIds of each planted item. It picks a result id from the strongest stat or from the total,
 * then shows it in seedSlot with its description on separator. The slot's size is pinned to 48 by
 * 48 whenever the theme applies or the size updates.
 */
package app.ui;

/**
 * A slot in a SeedPlantDialog. It is either one of its plots or its seedSlot, which only shows the
 * result worked out from the plots.
 */
public final class SeedPlantSlot extends BasePanel {
   public final SeedPlantDialog container;

   public SeedPlantSlot(SeedPlantDialog container) {
      super((short)0, 0, (short)0, (short)0, true);
      this.container = container;
      this.paddingX = 12;
      this.paddingY = 6;
      this.setStyleName("item-slot");
   }

   @Override
   public final void setItem(byte kind, short id, short count) {
      // The item is stored before the recomputation, so the loop below already sees this plot's
      // new itemId.
      super.setItem(kind, id, count);
      SeedPlantDialog container;
      // Only plot slots recompute the preview. This guard also stops the seedSlot.updateResult
      // call below from re-entering this computation.
      if (this != (container = this.container).seedSlot) {
         int filledCount = 0;
         int statCount = 5;
         int[] stats = new int[5];
         int statTotal = 0;
         // Starts with room for 10 ids; the growth step below runs only if more than 10 plots are
         // filled.
         short[] ids = new short[10];
         int idCount = 0;
         SeedPlantSlot[] plots;
         // Collects the ids of non-empty plots (itemId >= 1), doubling the buffer when it fills.
         for (int i = 0; i < (plots = container.plots).length; ++i) {
            short plotItem;
            if ((plotItem = plots[i].itemId) >= 1) {
               filledCount++;
               int newCount;
               if ((newCount = idCount + 1) > ids.length) {
                  short[] oldIds = ids;
                  ids = new short[Math.max(oldIds.length << 1, newCount)];
                  System.arraycopy(oldIds, 0, ids, 0, oldIds.length);
               }

               ids[idCount] = plotItem;
               idCount = newCount;
            }
         }

         boolean special = false;
         int start = 0;
         // usedIds is an exact-length copy of the ids collected above.
         short[] usedIds = new short[idCount];
         if (idCount != 0) {
            if (idCount <= 0) {
               throw new ArrayIndexOutOfBoundsException(start);
            }

            System.arraycopy(ids, start, usedIds, 0, idCount);
         }

         // Sum up the stats of all planted items.
         for (int i = 0; i < idCount; ++i) {
            // Each id is mapped to its base id before lookup, so the special-id test and the stats
            // both use the base item.
            short resolvedId = ItemIdMapper.toBaseId(usedIds[i]);
            Item2 item;
            // Items without sub-items add no stats and never trigger the special result.
            if ((item = ItemRegistry.instance.getOrCreate(resolvedId)).hasSubItems()) {
               // If either of these ids is among the planted items, the result is 1118 whatever
               // the stats are.
               if (resolvedId == 5208 || resolvedId == 1175) {
                  special = true;
               }

               // Each item adds its first five subItemIds, so those arrays must hold at least five
               // entries.
               for (int j = 0; j < statCount; ++j) {
                  stats[j] += item.subItemIds[j];
                  statTotal += item.subItemIds[j];
               }
            }
         }

         short resultId;
         if (special) {
            resultId = 1118;
         } else {
            int best = 0;
            int bestIndex = 0;

            for (int i = 0; i < statCount; ++i) {
               int value;
               // Strict > keeps the lowest index on ties. If every stat is <= 0, best stays 0.
               if ((value = stats[i]) > best) {
                  bestIndex = i;
                  best = value;
               }
            }

            // Example: stats {10,45,5,0,0} give bestIndex 1 and best 45, so the result is 1106 + 1
            // = 1107. A best of 60 would give 1113.
            if (best >= 30) {
               if (best >= 60) {
                  resultId = (short)(bestIndex + 1112);
               } else {
                  resultId = (short)(bestIndex + 1106);
               }
            } else if (statTotal >= 80) {
               resultId = 1117;
            } else {
               resultId = 1111;
            }
         }

         // With fewer than two planted items there is no result, so the preview and separator are
         // hidden.
         if (filledCount < 2) {
            resultId = 0;
         }

         // Every branch above yields at least 1106, so only the fewer-than-two rule brings
         // resultId below 1 here.
         if (resultId < 1) {
            container.seedSlot.setVisible(false);
            container.separator.setVisible(false);
         } else {
            Item2 result = ItemRegistry.instance.getOrCreate(resultId);
            // The seedSlot gets kind 0 and count -1. Because the target is the seedSlot, that call
            // stores the item but skips this recomputation.
            container.seedSlot.setItem((byte)0, resultId, (short)-1);
            container.separator.setText(result.getDescription());
            container.seedSlot.setVisible(true);
            container.separator.setVisible(true);
         }
      }

   }

   @Override
   public final void setItem(ItemEntry2 entry) {
      // The seedSlot ignores interaction. A null entry clears this plot.
      if (this == this.container.seedSlot) {
         return;
      }

      if (entry != null) {
         Item2 type;
         // An entry with no type is ignored without showing an error.
         if ((type = entry.type) == null) {
            return;
         }

         if (!type.hasSubItems()) {
            GameClient.gameHandle.showError(Strings4.get(8562));
            return;
         }

         SeedPlantDialog container = this.container;
         // def.priority is both the id counted against the plots and the id stored in this plot
         // below.
         short selectedId = entry.def.priority;
         ShortShortMap counts = new ShortShortMap();

         // Count how many plots already hold each item.
         SeedPlantSlot[] plots;
         // Counts every plot, including this one. A negative findOrInsert result is taken as an existing
         // key at -slot-1 and incremented. Otherwise the count starts at 1 and insert is
         // called.
         for (int i = 0; i < (plots = container.plots).length; ++i) {
            short plotItem;
            if ((plotItem = plots[i].itemId) >= 1) {
               int slot;
               boolean added;
               if ((slot = counts.findOrInsert(plotItem)) < 0) {
                  slot = -slot - 1;
                  counts.values[slot] += 1;
                  added = false;
               } else {
                  counts.values[slot] = (short)1;
                  added = true;
               }

               if (added) {
                  counts.insert(counts.added);
               }
            }
         }

         // The inventory must hold one more of the item than the plots already use. For example,
         // two plots holding it means 3 are needed.
         short needed = (short)(counts.get(selectedId) + 1);
         if (!GameClient.gameHandle.itemBags[1].contains((byte)-1, selectedId, needed)) {
            GameClient.gameHandle.showError(Strings4.format(6074, entry.getDescription()));
            return;
         }

         short amount;
         // The amount is clamped to 1..9999.
         if ((amount = entry.def.delay) < 1) {
            amount = 1;
         } else if (amount > 9999) {
            amount = 9999;
         }

         // The stored count is the clamped def.delay, not the number of copies checked above.
         this.setItem(entry.def.kind, entry.def.priority, amount);
      } else {
         // A null entry stores id 0, which the recompute's itemId >= 1 test treats as an empty
         // plot.
         this.setItem((byte)0, (short)0, (short)0);
      }

   }

   @Override
   public final void sendMessage(ThemeInfo element) {
      // Every theme change reapplies the fixed 48 by 48 size.
      this.updateSize();
   }

   @Override
   public final void updateSize() {
      // Min, preferred and max sizes are pinned to the same value so layout cannot resize the
      // slot. onResize reapplies them.
      this.setMinSize(48, 48);
      this.setPreferredSize(48, 48);
      this.setMaxSize(48, 48);
   }
}
