/*
 * A capacity of zero or less falls back to the base team's capacity; for example, 0 keeps the
 * default and 30 gives 30.
 */
package app.ui;

/**
 * The PC team. A positive capacity given at its announcement replaces the PC default.
 */
public final class PcTeam extends Team {
    public final int capacity;

    public PcTeam(int capacity) {
        super(ConstantsKeys.PC);
        this.capacity = capacity;
    }

    @Override
    public final int getCapacity() {
        return this.capacity > 0 ? this.capacity : super.getCapacity();
    }
}
