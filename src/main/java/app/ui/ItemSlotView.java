package app.ui;

/**
 * Item slot cell belonging to a {@link BoxScreen}.
 *
 * <p>Each {@code ItemSlotView} holds one {@code (kind, item_id,
 * count)} triple. The cell is 100 x 100 when
 * {@code GameClient.isSandboxOrMobile()} is true and 48 x 48 otherwise.</p>
 */
public final class ItemSlotView extends BasePanel {

    public final BoxScreen owner;

    /**
     * Id of the item entry placed in this slot; {@code 0} when cleared.
     */
    public int pendingCount = 0;

    public ItemSlotView(BoxScreen owner) {
        super((short) 0, 0, (short) 0, (short) 0, true);
        this.owner = owner;

        // Sandbox or mobile gets 25 px insets and applyLargeLayout(); otherwise insets are 12 horizontally
        // and 6 vertically.
        if (GameClient.isSandboxOrMobile()) {
            paddingX = 25;
            paddingY = 25;
            applyLargeLayout();
        } else {
            paddingX = 12;
            paddingY = 6;
        }

        setStyle("item-slot");
    }

    @Override
    public void setItem(byte kind, short itemId, short count) {
        // Every direct set clears the recorded entry id; applyStack sets it again only after its
        // own setItem call.
        pendingCount = 0;
        super.setItem(kind, itemId, count);

    }

    /**
     * Places an entry into the slot.
     *
     * <p>Branches:</p>
     * <ol>
     *   <li>{@code entry == null} &rarr; the cell is cleared
     *       ({@code setItem(0, 0, 0)}).</li>
     *   <li>entry without item type &rarr; nothing happens.</li>
     *   <li>item has no sub-items or {@code def.priority == 1446}
     *       &rarr; an error message is shown and the owner's menu is
     *       dismissed.</li>
     *   <li>the amount is limited by the owner's selected entry
     *       ({@code priority == 1028} caps it to that entry's count)
     *       and never exceeds 9999.</li>
     *   <li>{@code amount > 1}: if a count dialog is already open it is
     *       brought to front, otherwise a new one is shown.</li>
     *   <li>otherwise the triple is set directly and the entry id is
     *       recorded.</li>
     * </ol>
     */
    @Override
    public void setItem(ItemEntry2 entry) {
        if (entry == null) {
            setItem((byte) 0, (short) 0, (short) 0);
            pendingCount = 0;
        } else {
            Item2 type = entry.type;
            if (type == null) {
                return;
            }
            if (!type.hasSubItems() || entry.def.priority == 1446) {
                // The error path dismisses the menu and returns, so the shared dismissal at the
                // end is not reached.
                GameClient.gameHandle.showError(Strings4.get(8555));
                if (owner.menu != null) owner.menu.dismiss();
                return;
            }

            short maxCount = entry.def.delay;
            TimedEvent src = owner.selected.def;
            // With an entry count of 50 and a selected priority-1028 entry of count 20, the result
            // is 20. Priority 1029, or any other value, keeps 50 unless it is above 9999.
            if (src.priority == 1028 && maxCount > src.delay) {
                maxCount = src.delay;
            } else if (src.priority == 1029) {
                maxCount = (short) Math.min(maxCount, 9999);
            }
            // This clamp applies after every branch, so no amount above 9999 reaches the dialog or
            // setItem.
            if (maxCount > 9999) {
                maxCount = 9999;
            }

            // Only one AmountConfirmDialog is allowed. If one is already open, it is raised and this
            // entry is dropped.
            if (maxCount > 1) {
                AmountConfirmDialog prev = (AmountConfirmDialog) ComponentFinder.findChild(Dialogs.instance, AmountConfirmDialog.class);
                if (prev != null) {
                    EventBus.focus(prev);
                    if (owner.menu != null) owner.menu.dismiss();
                    return;
                }

                String label = Strings4.format(8554, Strings4.get(type.nameId));
                AmountConfirmDialog dialog = new AmountConfirmDialog(
                    label, maxCount, new StackConfirmAction(this, entry), this
                );
                Dialogs.instance.show(dialog, Dialogs.instance.nextDepth());
            } else {
                setItem(entry.def.kind, entry.def.priority, maxCount);
                // This must follow setItem, because setItem resets pendingCount to 0.
                pendingCount = entry.def.id;
            }
        }

        // Reached after clearing, after showing the dialog or after a direct set.
        if (owner.menu != null) {
            owner.menu.dismiss();
        }
    }

    @Override
    public void sendMessage(ThemeInfo parent) {
        updateSize();
    }

    @Override
    public void updateSize() {
        if (GameClient.isSandboxOrMobile()) {
            // Equal min, preferred and max sizes fix the cell so layout cannot stretch it.
            setMinSize(100, 100);
            setPreferredSize(100, 100);
            setMaxSize(100, 100);
        } else {
            setMinSize(48, 48);
            setPreferredSize(48, 48);
            setMaxSize(48, 48);
        }
    }
}
