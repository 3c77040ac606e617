/*
 * Maps card ids to cards, locking on the map, and keeps a slot array built from each card's
 * source.attack. addEntry, replaceEntry and removeById change the map, update Roster's count for
 * the PARTY owner, then set dirty and clear cacheValid. getSlotArray rebuilds the array only when
 * cacheValid is false or the capacity has changed. getBySlot builds on that array, while getAll
 * and findById read the map directly.
 */
package app.ui;

import java.util.Collection;
import java.util.HashMap;

/**
 * Cards keyed by id, plus a lazily rebuilt view indexed by slot. Every mutation clears cacheValid
 * so that getSlotArray rebuilds the view.
 */
public abstract class Team {
    public UnitCard[] slots;
    public boolean dirty = true;
    /**
     * False until the first rebuild, so the first getSlotArray call always fills the array.
     */
    public boolean cacheValid = false;
    public ConstantsKeys owner;

    public final HashMap entries;

    public Team(ConstantsKeys owner) {
        this.owner = owner;
        this.entries = new HashMap();
    }

    public final void addEntry(UnitCard card) {
        synchronized (this.entries) {
            this.entries.put(card.id, card);
            // Called inside the lock, so the size it records matches the map that was just
            // changed.
            this.countRoster();
        }

        this.dirty = true;
        this.cacheValid = false;
    }

    /**
     * Same effect as addEntry: put overwrites any card with the same id.
     */
    public final void replaceEntry(UnitCard card) {
        synchronized (this.entries) {
            this.entries.put(card.id, card);
            this.countRoster();
        }

        this.dirty = true;
        this.cacheValid = false;
    }

    public final void removeById(int id) {
        synchronized (this.entries) {
            this.entries.remove(Integer.valueOf(id));
            this.countRoster();
        }

        this.dirty = true;
        this.cacheValid = false;
    }

    /**
     * Returns a new array copied under the lock, so later changes to the registry don't show in
     * it.
     */
    public final UnitCard[] getAll() {
        synchronized (this.entries) {
            return (UnitCard[]) this.entries.values().toArray(new UnitCard[0]);
        }
    }

    public final UnitCard[] getSlotArray() {
        int capacity = this.getCapacity();
        UnitCard[] current;
        // The owner's capacity can change, so a length mismatch reallocates the array and forces a
        // rebuild.
        if ((current = this.slots) == null || current.length != capacity) {
            // A new array holds only nulls, so the cached flag has to drop to force a fill.
            this.cacheValid = false;
            this.slots = new UnitCard[capacity];
        }

        if (this.cacheValid) {
            // The field itself is returned, not a copy. A caller holding it sees the next
            // rebuild's contents, unless the capacity changed and a new array was made.
            return this.slots;
        } else {
            synchronized (this.entries) {
                // Clearing first drops cards that were removed, or moved to another slot, since
                // the last build.
                for (short i = 0; i < capacity; ++i) {
                    this.slots[i] = null;
                }

                for (UnitCard card : (Collection<UnitCard>) this.entries.values()) {
                    short slot;
                    // Cards whose slot is at or beyond capacity are left out. When two cards share
                    // a slot, the one iterated last wins.
                    if ((slot = card.source.attack) >= capacity) {
                        continue;
                    }
                    // With capacity 6 and cards at slots 0, 2 and 7, the result is card, null,
                    // card, null, null, null.
                    this.slots[slot] = card;
                }

                this.cacheValid = true;
                return this.slots;
            }
        }
    }

    public int getCapacity() {
        // Not final, so a subclass can size the view some other way; getSlotArray and getBySlot
        // both follow it.
        return this.owner.capacity;
    }

    public final UnitCard getBySlot(short slot) {
        // An out-of-range slot returns null instead of indexing the array.
        return slot >= 0 && slot < this.getCapacity() ? this.getSlotArray()[slot] : null;
    }

    public final UnitCard findById(int id) {
        synchronized (this.entries) {
            return (UnitCard) this.entries.get(id);
        }
    }

    public final void markDirty() {
        this.dirty = true;
        this.cacheValid = false;
    }

    public final ConstantsKeys getOwner() {
        return this.owner;
    }

    /** The PARTY registry keeps Roster's count of the party's members. */
    private void countRoster() {
        if (this.owner == ConstantsKeys.PARTY) {
            // Records the size after every change made through the three mutators.
            Roster.count = this.entries.size();
        }
    }
}
