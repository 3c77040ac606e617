/*
 * AnimationSet backed by an IntMap from id to SpriteFrame: lookup and membership checks go
 * straight to the map, and getFrames copies the occupied value slots into a new array.
 */
package app.ui;

import java.lang.reflect.Array;

public final class ListMap extends AnimationSet {

    public IntMap items = new IntMap();

    @Override public final SpriteFrame getFrame(int id) {
        return (SpriteFrame) this.items.get(id);
    }

    @Override public final boolean isBlocked(int id) {
        return this.items.containsKey(id);
    }

    @Override public final SpriteFrame[] getFrames() {
        IntMap map = this.items;
        // An empty map yields a zero-length array; otherwise the array is sized to map.size.
        SpriteFrame[] result = new SpriteFrame[0];
        if (map.size > 0) {
            result = (SpriteFrame[])
                    Array.newInstance(
                            SpriteFrame[]
                                    .class
                                    .getComponentType(),
                            map.size);
        }

        Object[] values;
        int index;

        index = (values =
                        map.values).length;

        byte[] states =
                map.states;
        int count = 0;

        // walks the slots from the end and keeps only occupied ones
        while (index-- > 0) {

            // State 1 marks an occupied slot, so frames come out in reverse slot order, not in
            // insertion or id order.
            if (states[index] == 1) {

                result[count++] =
                        (SpriteFrame) values[index];
            }
        }

        return result;
    }

    @Override
    public final byte getState() {
        return 0;
    }

    public final void putItem(byte id, SpriteFrame frame) {
        this.items.put(id, frame);
    }
}
