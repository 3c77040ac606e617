/*
 * Decodes a global state snapshot into static DB fields and then applies part of it to the item
 * registry. read() must run first, because handle() reads back DB.effectIds and DB.inventory.
 * handle() turns the effect ids into species for item 1422, marks items tradeable from the
 * inventory entries, and posts a window title update to the renderer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StateUpdatePacket extends NetworkTask {

    public StateUpdatePacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override public final void read() {
        DB.stateType = buffer.get();
        DB.stateId = buffer.getShort();
        DB.stateScale = buffer.getFloat();
        DB.primaryValue = buffer.getShort();
        DB.secondaryValue = buffer.getShort();
        DB.tertiaryValue = buffer.getShort();
        DB.stateValue = buffer.getInt();
        DB.stateLevel = buffer.get();
        // Bits 0, 1, 3, 4, 5 and 6 of this byte each set one flag; bits 2 and 7 are not read.
        byte flags = buffer.get();
        DB.firstFlag = (flags & 0b00000001) != 0;
        DB.secondFlag = (flags & 0b00000010) != 0;
        DB.fourthFlag = (flags & 0b00001000) != 0;
        DB.fifthFlag = (flags & 0b00010000) != 0;
        DB.sixthFlag = (flags & 0b00100000) != 0;
        DB.seventhFlag = (flags & 0b01000000) != 0;
        // Each array is prefixed by its own length: a short for the id arrays and one signed byte
        // for byteValues.
        DB.primaryIds = new short[buffer.getShort()];
        for (int i = 0; i < DB.primaryIds.length; i++)
            DB.primaryIds[i] = buffer.getShort();
        DB.byteValues = new byte[buffer.get()];
        for (int i = 0; i < DB.byteValues.length; i++)
            DB.byteValues[i] = buffer.get();
        DB.effectIds = new short[buffer.getShort()];
        for (int i = 0; i < DB.effectIds.length; i++)
            DB.effectIds[i] = buffer.getShort();
        DB.secondaryIds = new short[buffer.getShort()];
        for (int i = 0; i < DB.secondaryIds.length; i++)
            DB.secondaryIds[i] = buffer.getShort();
        DB.inventory = new Inventory();
        // Entries are a variable-length count followed by short key and byte value pairs.
        int length = readVarInt();
        for (int i = 0; i < length; i++) {
            Inventory inventory = DB.inventory;
            short key = buffer.getShort();
            byte value = buffer.get();
            int slot = inventory.findOrInsert(key);
            boolean added = true;
            // a negative slot marks a key that is already present
            if (slot < 0) {
                // findOrInsert encodes an existing key's slot as -slot - 1, so -3 maps back to
                // slot 2; only newly added keys go through insert.
                slot = -slot - 1;
                added = false;
            }
            inventory.values[slot] = value;
            if (added)
                inventory.insert(inventory.added);
        }
    }

    @Override public final void handle() {
        List<PokemonData> fixedBeingRides = new ArrayList<>();
        // Ids 1, 4 and 7 are skipped; every other id is looked up as species data in buffer order.
        for (short id : DB.effectIds)
            if (id != 1 && id != 4 && id != 7)
                fixedBeingRides.add(SpeciesRegistry.getInstance().getById(id));
        ItemRegistry.instance.getOrCreate((short) 1422).effects = fixedBeingRides.toArray(
                new PokemonData[0]);

        Inventory inventory = DB.inventory;
        EntryVisitor visitor = StateUpdatePacket::setActive;
        byte[] states = inventory.states;
        short[] keys = inventory.keys;
        byte[] values = inventory.values;
        int index = keys.length;
        int remaining;
        // walks the used slots from the end until the visitor returns false
        do {
            // Because setActive always returns true, the loop visits every slot whose state is 1;
            // with three slots it checks indices 2, 1 and 0, then stops when remaining reaches 0.
            remaining = index;
            index = remaining - 1;
        } while (remaining > 0 && (states[index] != 1 || visitor.visit(keys[index], values[index])));

        GameClient.clientHolder.getClass();
        ClientContext.renderer.post(new WindowTitleUpdater());
    }

    public static boolean setActive(short id, byte value) {
        // Any nonzero value marks the item tradeable.
        ItemRegistry.instance.getOrCreate(id).tradeable = value != 0;
        return true;
    }

}
