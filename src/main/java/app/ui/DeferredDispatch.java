/*
 * Carries the message and its team until apply; the packet itself is read only at that point.
 */
package app.ui;

/**
 * A creature record that came during a battle, held back until the battle screen takes its
 * deferred events: then it replaces the entry in its team, as PacketMessage does at once outside
 * battle.
 */
public final class DeferredDispatch extends LayerEntry {
    public final PacketMessage message;
    public final Team registry;

    public DeferredDispatch(PacketMessage message, Team registry) {
        this.message = message;
        this.registry = registry;
    }

    @Override
    public void apply(ActionQueue queue) {
        // With no team the record is dropped without any effect.
        if (this.registry != null) {
            this.registry.replaceEntry(this.message.packet);
        }
    }
}
