/*
 * Client socket for the game server. While state is 1 it defers to SecureConnection. flushOutput
 * moves it to state 2 and, when the session is at stage 3, queues the consent answer and the
 * login. After that, each incoming frame is checksum-checked, its opcode is matched against a
 * reader table picked by PacketCodec.kindOf(state), and ready packets are posted to the renderer.
 * Outgoing packets enter pendingPackets through enqueue and leave one per processOutput call, both
 * under lock.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import org.slf4j.Logger;

/**
 * While state is 1, input and output go to SecureConnection. Any other state uses the checksum, the
 * opcode tables and the length-prefixed framing below.
 */
public final class GameConnection extends SecureConnection {

    /**
     * Holds Packet objects and is touched only under lock, by enqueue and processOutput.
     */
    public final ArrayDeque pendingPackets = new ArrayDeque<>();
    /**
     * Shared with the login flow: onDisconnect and flushOutput read and change its stage.
     */
    public NetworkSession session;
    public ConnectionAttempt server;
    /**
     * Stays 1 until flushOutput sets 2. Every overridden method branches on it.
     */
    public int state = 1;

    public GameConnection(SocketChannel channel, ChannelLoop loop, NetworkSession session,
            ConnectionAttempt server) {
        super(channel, loop, ChannelConfig.defaults());
        this.cipher = new KeyCipher((byte) 16);
        this.session = session;
        this.registerWithSelector();
        this.server = server;
    }

    @Override
    public final boolean processInput(ByteBuffer buffer) {
        ReadyState packet;
        if (this.state == 1) {
            return super.processInput(buffer);
        }

        if (!this.verifyChecksum(buffer)) {
            // A bad checksum reports ConnectError.ERROR to the session and unregisters. Returning
            // false means nothing from this buffer is parsed.
            this.session.setState(ConnectError.ERROR, 0);
            this.unregister();
            return false;
        }

        Logger logger = PacketLog.instance;
        int state2 = this.state;
        packet = null;

        // The first byte after verification is the opcode, read unsigned, so it ranges from 0 to
        // 255.
        int opcode = buffer.get() & 255;

        // Opcodes without a reader for the current state are handed to the packet log.
        switch (PacketCodec.kindOf(state2)) {
            case 0 -> {
                PacketLog.record(state2, opcode, buffer);
            }

            case 1 -> {
                switch (opcode) {
                    case 7 -> {
                        packet = new EntryUpdatePacket(this, buffer);
                    }
                    case 1 -> {
                        packet = new LoginReader(this, buffer);
                    }
                    case 5 -> {
                        packet = new IpRangeReader(this, buffer);
                    }
                    case 8 -> {
                        packet = new PlayerReader(this, buffer);
                    }
                    case 9 -> {
                        packet = new AreaDataPacket(this, buffer);
                    }
                    case 6 -> {
                        // Opcodes 6 and 38 share ReplyReader, and 2, 18 and 34 share
                        // MoveListPacket. These readers receive the opcode so that they can tell
                        // the cases apart.
                        packet = new ReplyReader(buffer, this, opcode);
                    }
                    case 38 -> {
                        packet = new ReplyReader(buffer, this, opcode);
                    }
                    default -> {
                        PacketLog.record(state2, opcode, buffer);
                    }
                }
            }

            case 2 -> {
                switch (opcode) {
                    case 8 -> {
                        packet = new PlayerReader(this, buffer);
                    }
                    case 1 -> {
                        packet = new LoginReader(this, buffer);
                    }
                    case 9 -> {
                        packet = new AreaDataPacket(this, buffer);
                    }
                    default -> {
                        PacketLog.record(state2, opcode, buffer);
                    }
                }
            }

            case 3 -> {
                switch (opcode) {
                    case 2 -> {
                        packet = new MoveListPacket(buffer, this, opcode);
                    }
                    case 34 -> {
                        packet = new MoveListPacket(buffer, this, opcode);
                    }
                    case 1 -> {
                        packet = new LoginReader(this, buffer);
                    }
                    case 18 -> {
                        packet = new MoveListPacket(buffer, this, opcode);
                    }
                    case 7 -> {
                        packet = new EntryUpdatePacket(this, buffer);
                    }
                    case 9 -> {
                        packet = new AreaDataPacket(this, buffer);
                    }
                    case 3 -> {
                        packet = new SpawnDataPacket(this, buffer);
                    }
                    case 20 -> {
                        packet = new StringResponse(this, buffer);
                    }
                    case 4 -> {
                        packet = new StringResponse(this, buffer);
                    }
                    default -> {
                        PacketLog.record(state2, opcode, buffer);
                    }
                }
            }

            // Any other kind neither parses nor logs the frame.
            default -> {
            }
        }

        // A reader has already consumed its bytes in the constructor. If shouldRun is false it is
        // dropped. Otherwise onReady is called here before the packet is posted to
        // ClientContext.renderer.
        if (packet != null && packet.shouldRun()) {
            packet.onReady();
            ClientContext.renderer.post(packet);
        }

        // Every frame that passes the checksum counts as handled, including unknown opcodes.
        return true;
    }

    @Override
    public final boolean processOutput(ByteBuffer buffer) {
        synchronized (this.lock) {
            if (this.state != 1) {
                Packet message;
                if ((message = (Packet) this.pendingPackets.pollFirst()) == null) {
                    return false;
                }

                // The first two bytes are reserved for the length. After the flip, position is 0,
                // so the second putShort rewrites that header and leaves encryption to start at
                // byte 2.
                buffer.putShort((short) 0);
                byte opcode = (byte) message.opcode;
                buffer.put(opcode);
                message.writePayload(buffer);
                buffer.flip();
                buffer.putShort((short) 0);
                // The frame length is encryptBuffer's result plus the two header bytes. For
                // example, a result of 30 writes 32 at offset 0 and limits the buffer to 32 bytes.
                short encrypted = (short) (this.encryptBuffer(buffer) + 2);
                buffer.putShort(0, encrypted);
                buffer.position(0).limit(encrypted);
                return true;
            }

            return super.processOutput(buffer);
        }
    }

    @Override
    public final boolean isAlive() {
        // Reports whether output is waiting, and reads the queue that matches the current state.
        return this.state == 1 ? !this.outgoing.isEmpty() : !this.pendingPackets.isEmpty();
    }

    @Override
    public final void onConnect() {
        // Only a state-1 connection reports to its ConnectionAttempt.
        if (this.state == 1) {
            this.server.onConnectionClosed(this);
        }

    }

    @Override
    public final void onDisconnect() {
        // The server went away while its session still had this connection: the login panel reports
        // the lost connection (stage 2) and takes the session down.
        if (this.state != 1 && this.session != null && this.session.socket == this) {
            this.session.stage = 2;
        }
        // Unregisters in every state, whether or not the session was updated.
        this.unregister();
    }

    public final void enqueue(Packet message) {
        synchronized (this.lock) {
            // A message enqueued after close is silently dropped and triggers no write request.
            if (!this.isClosed()) {
                this.pendingPackets.addLast(message);
                this.requestWrite();
            }

        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void flushOutput() {
        // Dropping outgoing together with state 2 means isAlive and processOutput use
        // pendingPackets from here on.
        this.outgoing = null;
        this.state = 2;
        NetworkSession session;
        // Only stage 3 advances to 4 and sends the login, so a repeat call at a later stage queues
        // nothing.
        if ((session = this.session).stage == 3) {
            session.stage = 4;
            // The player's answer on the consent screen goes before the login that it is for.
            if (session.consent != null) {
                // true is sent as 1 and false as 0. A null answer sends no consent packet.
                session.socket.enqueue(new ByteValueCommand((byte) (session.consent ? 1 : 0)));
            }
            LoginPacket loginPacket = new LoginPacket(session.message, session.label, false,
                    session.enabled, session.callback);
            session.socket.enqueue(loginPacket);
        }
    }
}
