/*
 * Incoming task that reads a name from its buffer and then posts it as a battle system message
 * built from text 5003.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NamedBattlePacket extends NetworkTask {
    public String name;

    public NamedBattlePacket(final CompressedConnection context, final ByteBuffer source) {
        super(context, source);
    }

    @Override
    public void read() {
        // The leading int is read and discarded so that the string read starts after it.
        this.buffer.getInt();

        name = readString();
    }

    @Override
    public void handle() {
        final GameSession handle = getGameState();

        handle.sendSystemMessage(Strings4.getText(5003, name), MessageType.BATTLE);
    }
}
