/*
 * Reads a unit id and, when a presence byte is 1, a count-prefixed list of code and value byte
 * pairs into a map, then queues a vitals sync task with them on the current battle state, doing
 * nothing when there is none.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class StatusEffectsPacket extends NetworkTask {

    public short unitId;

    public HashMap effects = new HashMap();

    public StatusEffectsPacket(CompressedConnection compressedConnection, ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        this.unitId = buffer.getShort();
        if (buffer.get() == 1) {
            byte b2 = buffer.get();
            for (int i = 0; i < b2; i++) {
                this.effects.put(ActionTarget.fromCode(buffer.get()), buffer.get());
            }
        }
    }

    @Override
    public final void handle() {
        BattleState battleState = GameClient.world;
        if (battleState != null) {
            VitalsSyncTask task = new VitalsSyncTask(battleState, this.unitId, this.effects);
            battleState.queueEvent(task);
        }
    }
}
