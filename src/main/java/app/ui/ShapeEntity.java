/*
 * An item entry built from an owner entry, taking its type info and passing the owner's damage in
 * two constructor slots. Its level comes from the gear template's default power, and maxStack and
 * rejectCall read the owner's def (delay and id).
 */
package app.ui;

public final class ShapeEntity extends ItemEntry {

    public final ItemEntry2 owner2;

    public ShapeEntity(final ItemEntry2 owner, final Currency post, final int count) {
        super(owner.getTypeInfo(), post, -1, owner.getDamage(), count, owner.getDamage());
        this.owner2 = owner;
    }

    @Override
    public final int effectiveLevel() {
        return gearTemplate.getDefaultPower();
    }

    @Override
    public final short maxStack() {
        return owner2.def.delay;
    }

    @Override
    public final int rejectCall() {
        return owner2.def.id;
    }
}
