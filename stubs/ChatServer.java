/*
 * Part of the stand-in for the game's server (see LoginServer.java): the chat server, which the
 * client reaches on a connection of its own (ChatConnection). It listens beside the game
 * server, on a free port of the same address, and the game server hands each player who enters the
 * game its endpoint (ChatServerPacket, the id in the client's WorldMessages). Once in the world the
 * client connects, speaks the same handshake with 2-byte checksums, and shows the key of the ticket
 * that it entered the game with (NamedBlobWriter, 1), which the chat server takes with SetupPacket
 * (1). Each chat line that a player sends the game server (ChatPacket, 8) goes out on the channel
 * that it was sent on (ChannelMessagePacket, 2), from the character the player plays: a whisper to
 * its sender and the character that it names, any other line to every player on the chat server.
 * Its messages are sent uncompressed, in the form that the client's own read code takes.
 */

import app.ui.OutgoingPacket;
import app.ui.KeyCipher;
import app.ui.MessageType;
import app.ui.WorldMessages;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServer implements LoginServer.Handler {
    final ServerSocket server;
    /** The players in the game, by account. */
    final Map<String, LoginServer.Player> players = new ConcurrentHashMap<>();
    /** The players on the chat server, by account: the connection that their chat goes out on. */
    final Map<String, LoginServer.Player> chatting = new ConcurrentHashMap<>();

    ChatServer() throws IOException {
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.out.println("chat server listening on " + this.server.getLocalSocketAddress());
        new Thread(() -> LoginServer.listen(this.server, this::serve), "chat").start();
    }

    @Override
    public void entered(LoginServer.Player player) throws Exception {
        this.players.put(player.name, player);
        // One chat server (RecordDecoder.readHeaderPair): a byte the client skips, the IPv4 address
        // as the string of its four bytes, no IPv6 address, the port and a weight; then its name and
        // the channels it carries, the players' own.
        ByteBuffer list = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        list.put((byte) 1).put((byte) 0).putShort((short) 4).put(this.server.getInetAddress().getAddress()).putShort((short) 0);
        list.putShort((short) this.server.getLocalPort()).put((byte) 1);
        OutgoingPacket.writeString(InetAddress.getLocalHost().getHostName(), list);
        MessageType[] channels = Arrays.stream(MessageType.VALUES).filter(type -> type.level < 16).toArray(MessageType[]::new);
        list.put((byte) channels.length);
        for (MessageType channel : channels) {
            list.put(channel.id);
        }
        player.send(WorldMessages.opcode(WorldMessages.CHAT_SERVERS), Arrays.copyOf(list.array(), list.position()));
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode != 8) {
            return false;
        }
        MessageType channel = MessageType.BY_ID.get(message.get());
        String text = LoginServer.readString(message);
        String to = channel == MessageType.WHISPER ? LoginServer.readString(message) : null;
        // The sender is the character that the player plays, or the account before it chose one.
        WorldServer.Hero hero = character(player.name);
        String sender = hero == null ? player.name : hero.name;
        // Not compressed; the channel, the sender's id and name, a style byte and the text.
        ByteBuffer line = ByteBuffer.allocate(16 + 3 * (text.length() + sender.length())).order(ByteOrder.LITTLE_ENDIAN);
        line.put((byte) 0).put(channel.id).putInt(hero == null ? 0 : hero.id);
        OutgoingPacket.writeString(sender, line);
        line.put((byte) 0);
        OutgoingPacket.writeString(text, line);
        System.out.println(sender + " on " + channel + (to == null ? "" : " to " + to) + ": " + text);
        for (LoginServer.Player listener : this.chatting.values()) {
            WorldServer.Hero named = character(listener.name);
            if (to == null || listener.name.equals(player.name) || named != null && to.equalsIgnoreCase(named.name)) {
                listener.send(2, Arrays.copyOf(line.array(), line.position()));
            }
        }
        return true;
    }

    /** The character that the account plays (WorldServer), or null before it chose one. */
    static WorldServer.Hero character(String account) {
        for (LoginServer.Handler handler : LoginServer.handlers) {
            if (handler instanceof WorldServer world) {
                return world.playing.get(account);
            }
        }
        return null;
    }

    /** One connection to the chat server: the handshake, then the ticket's key, then keep-alives. */
    void serve(Socket socket) {
        String name = null;
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[][] keys = LoginServer.exchangeKeys(socket, in, out);
            KeyCipher cipher = new KeyCipher((byte) 2);
            ByteBuffer message;
            while (keys != null && (message = LoginServer.receive(socket, in, cipher, keys)) != null) {
                int opcode = message.get() & 255;
                if (opcode == 1 && name == null) {
                    int playerId = message.getInt();
                    byte[] key = new byte[message.get() & 255];
                    message.get(key);
                    for (LoginServer.Player player : this.players.values()) {
                        name = Arrays.equals(key, player.key) ? player.name : name;
                    }
                    if (name == null) {
                        System.out.println(socket.getRemoteSocketAddress() + ": player " + playerId + " has no valid ticket, closing");
                        return;
                    }
                    System.out.println(socket.getRemoteSocketAddress() + ": " + name + " is on the chat server");
                    this.chatting.put(name, new LoginServer.Player(name, out, cipher));
                    LoginServer.send(out, cipher, 1, new byte[1]);
                } else if (opcode != 0) {
                    System.out.println(socket.getRemoteSocketAddress() + ": chat message " + opcode + " from " + name + ", " + message.remaining() + " bytes");
                }
            }
        } catch (Exception e) {
            System.out.println(socket.getRemoteSocketAddress() + ": closed (" + e + ")");
        } finally {
            if (name != null) {
                this.chatting.remove(name);
            }
        }
    }
}
