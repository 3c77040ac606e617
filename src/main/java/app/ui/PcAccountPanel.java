/*
 * A Team bound to the ACCOUNT_PC key, which also supplies its capacity.
 */
package app.ui;

public final class PcAccountPanel extends Team {
    public PcAccountPanel() {
        super(ConstantsKeys.ACCOUNT_PC);
    }

    @Override
    public final int getCapacity() {
        return ConstantsKeys.ACCOUNT_PC.capacity;
    }
}
