/*
 * Opens a dropdown of item choices under a planting dialog's slot, but only while the source slot
 * has focus. Entries from the second item bag whose type has sub-items are collected and sorted.
 * Each becomes a sprite button labelled with its count and description, and an ItemPickListener
 * reports the pick back through this task. An empty list gets a single placeholder entry. The menu
 * is anchored to the next plot button, or to the plant button for the last slots.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class InventoryOpenTask implements Runnable {

    public InventoryOpenTask(SeedPlantDialog kd, SeedPlantSlot itemSlot3, int i) {
        owner = kd;
        source = itemSlot3;
        slot = i;
    }

    @Override
    public final void run() {
        // Nothing opens while the source slot lacks the focus.
        if (source.hasFocus()) {
            final OutlinedWidget dropdown = new OutlinedWidget();
            GameSession gameSession = GameClient.gameHandle;
            InventoryType livingentityType = InventoryType.INVENTORY;

            Table mi = gameSession.itemBags[1];
            ArrayList<ItemEntry2> plantToolItems = new ArrayList<>();

            SparseShortSet TA = new SparseShortSet();

            for (ItemEntry2 ax : mi.getEntries()) {
                if (!TA.contains(ax.def.priority) && ax.type.hasSubItems()) {
                    plantToolItems.add(ax);
                    TA.removeValue(ax.def.priority);
                }
            }

            // Uses ItemEntry2's natural ordering, so the menu order follows that type's compareTo.
            Collections.sort(plantToolItems);

            for (ItemEntry2 ax : plantToolItems) {
                MenuItem b = null;

                // The label is the bag's count for the item's id, then "x ", then the description;
                // a count of 3 gives "3x " followed by the description.
                b = new SpriteMenuButton(mi.countOf(ax.def.id) + "x " + ax.getDescription(), ItemIconRegistry.instance.findItemByRef(ax.type, false), 3, 3, 24, 24, new ItemPickListener(this, ax), true);

                dropdown.entries.add(b);
            }

            int btnSlot;

            Button anchor;

            // Slots 0 to 2 anchor on the following plot, so slot 1 anchors on plots[2]. Slot 3 and
            // above anchor on plantButton.
            if ((btnSlot = this.slot) < 3) {
                anchor = owner.plots[btnSlot + 1];
            } else {
                anchor = owner.plantButton;
            }

            // An empty list still gets one entry, so the menu never opens with nothing in it.
            if (dropdown.entries.size() < 1) {
                dropdown.addEntry(Strings4.get(6007), new EmptyAction());
            }

            MenuWidget.showBelowAnchor(dropdown, anchor, owner.plots[slot]);
        }
    }

    public final SeedPlantSlot source;
    public final int slot;
    public final SeedPlantDialog owner;

}
