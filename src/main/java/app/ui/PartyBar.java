/*
 * Builds its six slots once, on the first init after a game handle exists, and setPosition keeps
 * them in a column under the bar. Each slot gets a drag handler wired back to this bar and the
 * HUD, and setHoveredSlot records the slot under the pointer. A dirty flag makes update refresh
 * every slot from its group. setFocused forwards the focus to the first slot, and findTeamFor
 * climbs a widget's parents to its chat input.
 */
package app.ui;

/**
 * The party bar of the HUD, at the right edge on desktop and in a bottom corner on mobile: one
 * slot per party member, from which a unit is dragged onto another slot, into the chat, a team
 * entry or back onto the bar. Each slot's DragHandler reports the drag here; an embedded bar hands
 * its drags to the open storage window instead.
 */
public class PartyBar extends Widget {
    public static final short SLOT_COUNT = 6;

    public final GameHud hud;
    public final boolean embedded;
    public MonsterSlot[] slots = new MonsterSlot[0];
    /** The slot a unit is being dragged from, or null. */
    public MonsterSlot draggedSlot;
    /** The slot under the pointer while a unit is dragged, or null. */
    public MonsterSlot targetSlot;
    /** Set when the party changed; the next update refreshes the slots. */
    public boolean dirty;

    public PartyBar(final GameHud hud, final boolean embedded) {
        this.hud = hud;
        this.embedded = embedded;
        this.setName("party-bar");
    }

    /** Builds the party's slots in a column, once a game session is there, and takes their size. */
    @Override
    public void init() {
        super.init();
        // Returning when slots already exist stops a second init from adding the column twice;
        // without a game handle the bar stays empty, and a later init tries again.
        if (this.slots.length > 0 || GameClient.gameHandle == null) {
            return;
        }
        final Team party = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
        this.slots = new MonsterSlot[SLOT_COUNT];
        int width = 0;
        int height = 0;
        for (short i = 0; i < SLOT_COUNT; i++) {
            // Each slot takes the party and its own index, from 0 to 5.
            final MonsterSlot slot = new MonsterSlot(party, i, GameClient.isSandboxOrMobile());
            slot.listener = new DragHandler(this, this.embedded, this.hud);
            slot.setPosition(0, height);
            // The bar is as wide as its widest slot and as tall as all slots together; for
            // example, six slots 40 tall give a height of 240.
            height += slot.height;
            width = Math.max(width, slot.width);
            this.slots[i] = slot;
            this.addChild(slot);
        }
        this.setSize(width, height);
    }

    /** The slots move with the bar: they stand in a column from its top left, each at its own size. */
    @Override
    public void setPosition(final int x, final int y) {
        super.setPosition(x, y);
        // Slots are packed before they are placed, so each row uses its fresh height; the first
        // slot sits at the bar's own y.
        int top = y;
        for (final MonsterSlot slot : this.slots) {
            slot.pack();
            slot.setPosition(x, top);
            top += slot.getHeight();
        }
    }

    public void positionAt(final int x, final int y) {
        this.setPosition(x, y);
    }

    public void setHoveredSlot(final MonsterSlot slot) {
        this.targetSlot = slot;
    }

    /** Refreshes every slot from the party when it changed, or always when forced. */
    public void update(final boolean force) {
        if (!this.dirty && !force) {
            return;
        }
        this.dirty = false;
        for (final MonsterSlot slot : this.slots) {
            // Each slot reloads from the group it was built with.
            slot.updateFromGroup(slot.group);
        }
    }

    /** Set while the focus is on the bar, which then hands it to its first slot. */
    public boolean focused;

    public void setFocused(final boolean focused) {
        this.focused = focused;
        // The focus moves only when the bar gains it, and only if slots exist.
        if (focused && this.slots.length > 0) {
            EventBus.focus(this.slots[0]);
        }
    }

    /** The chat input that the widget lies in, where a dropped unit is linked; null outside one. */
    public ChatInput findTeamFor(final Widget widget) {
        // The walk starts at the widget itself, so a chat input passed in directly is returned.
        for (Widget at = widget; at != null; at = at.parent) {
            if (at instanceof ChatInput) {
                return (ChatInput) at;
            }
        }
        return null;
    }
}
