/*
 * An action effect of type 19 that holds a list of item threshold conditions and a required count,
 * which it also reports as its priority. It serialises itself as type, count, list length and then
 * each condition. Availability is decided by scanning the conditions and tracking one toggling bit
 * per condition group.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * 条件组。按各条件所属分组的位掩码统计满足的条件，计数归零时视为满足。
 */
public final class ConditionGroup extends ActionEffect {

    public ItemThresholdCondition[] conditions;
    public byte count;

    public ConditionGroup(ItemThresholdCondition[] conditions, byte count) {
        super((byte)19);
        this.conditions = conditions;
        this.count = count;
    }

    @Override
    public final int getPriority() {
        return this.count;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // Despite its name, this writes into the buffer: type, count, condition count as one byte,
        // then each condition's own output.
        buffer.put(this.type);
        buffer.put(this.count);
        // The cast keeps only the low eight bits of the list length.
        buffer.put((byte)this.conditions.length);
        ItemThresholdCondition[] list = this.conditions;
        int length = list.length;

        for(int i = 0; i < length; ++i) {
            ItemThresholdCondition condition = list[i];
            condition.readFrom(buffer);
        }

    }

    @Override
    public final boolean isAvailable(Creature creature, PokemonData data) {
        if(this.conditions != null && creature != null) {
            int seen = 0;
            byte remaining = this.count;
            ItemThresholdCondition[] list = this.conditions;
            int length = list.length;

            for(int i = 0; i < length; ++i) {
                ItemThresholdCondition condition;
                Group group;
                // A condition with no source group ends the scan, so conditions after it are never
                // checked.
                if((group = (condition = list[i]).source) == null) {
                    break;
                }

                // A group's bit is set by its first satisfied condition and cleared by the next
                // one. Only that second one decrements remaining. Example with count 1: A and B in
                // group 0 are both satisfied. A sets bit 1, then B finds it set, drops remaining
                // to 0 and returns true.
                int bit = 1 << group.index;
                if(condition.isAvailable(creature, (PokemonData)null)) {
                    if((seen & bit) != 0 && --remaining == 0) {
                        return true;
                    }
                    seen ^= bit;
                }
            }
        }

        return false;
    }
}
