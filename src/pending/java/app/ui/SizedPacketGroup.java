package app.ui;

public final class SizedPacketGroup extends Container3 {
    public SizedPacketGroup(ActionNode... nodes) {
        super((byte) 99, (byte) 0, nodes);
    }

    @Override
    public final int getExtraLength() {
        return 0;
    }

    @Override
    public final boolean hasFixedSize() {
        return true;
    }
}
