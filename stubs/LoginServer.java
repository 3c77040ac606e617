/*
 * A stand-in for the game's login server, which is not part of this project and is not rebuilt.
 * It listens on this machine at the client's own setting (ServerSettings.port, -Dserver.port),
 * speaks the client's handshake with the project's own classes (the hello in the clear, then the
 * session keys, then frames encrypted and checked by KeyCipher), and answers the login
 * (LoginPacket, message 17) from the accounts given on its command line as name:password: the
 * right password gets NONE (logged in), a wrong one or an unknown name REJECTED; the logged-in
 * client's request for the worlds (message 2) gets this machine's one world. A login that asks to
 * be saved gets a key of the stand-in's own making (EntryUpdatePacket, message 7), kept per account,
 * which a later login shows in place of the password. An account given as name:password:consent is
 * asked for consent (message 6, then CONSENT_ERROR) until the client sends it (message 3, before the
 * login) and name:password:name for a name (StringResponse, message 20) until it sends one (message 8). The game server beside
 * it takes the client's handshake with the world's ticket, then hands each message to its parts
 * (`handlers`, each in a file of its own under stubs/), and logs those that none of them takes.
 */

import app.ui.ConnectError;
import app.ui.KeyCipher;
import app.ui.PasswordUtil;
import app.ui.ServerSettings;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * `main` registers the game server's handlers in a fixed order and loads the accounts from its
 * arguments, storing each password through `PasswordUtil.hashPassword`. It then opens the game
 * socket on a free loopback port and the login socket on `ServerSettings.port`. `listen` runs
 * `serve` on its own thread for each connection. `serve` first calls `exchangeKeys`; `receive`
 * then installs those keys once the first encrypted frame has been checked. Login state (`name`,
 * `consent`, `naming`) belongs to one connection. `tickets` is shared: opcode 4 on the login side
 * creates a ticket, and opcode 1 on the game side removes it, so each ticket admits one entry.
 * Game messages go through `handled`, which gives every handler its own duplicate buffer, so a
 * handler that reads and then declines does not move the position for the next one.
 */
public class LoginServer {
    static final Map<String, String> accounts = new HashMap<>();
    /** The key of each account's saved login, and the accounts still to be asked for consent or a name. */
    static final Map<String, byte[]> savedKeys = new java.util.concurrent.ConcurrentHashMap<>();
    static final java.util.Set<String> askConsent = java.util.concurrent.ConcurrentHashMap.newKeySet(), askName = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        // First, since it watches the choice of a character, which WorldServer takes.
        handlers.add(new GuildServer());
        handlers.add(new WorldServer());
        handlers.add(new BattleServer());
        handlers.add(new HudServer());
        handlers.add(new WindowServer());
        handlers.add(new PartyServer());
        handlers.add(new MarketServer());
        handlers.add(new SlotServer());
        handlers.add(new SessionServer());
        handlers.add(new MessageServer());
        handlers.add(new RequestServer());
        handlers.add(new ChatServer());
        for (String account : args) {
            String[] fields = account.split(":");
            accounts.put(fields[0], PasswordUtil.hashPassword(fields[1]));
            if (fields.length > 2) {
                (fields[2].equals("consent") ? askConsent : askName).add(fields[0]);
            }
        }
        // The game server listens beside it, on a free port of the same address; the world's ticket names it.
        game = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.out.println("game server listening on " + game.getLocalSocketAddress());
        new Thread(() -> listen(game, client -> serve(client, true)), "game").start();
        ServerSocket server = new ServerSocket(ServerSettings.port, 50, InetAddress.getLoopbackAddress());
        System.out.println("login server listening on " + server.getLocalSocketAddress());
        listen(server, client -> serve(client, false));
    }

    static void listen(ServerSocket server, java.util.function.Consumer<Socket> serve) {
        try (server) {
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve.accept(client), "client " + client.getRemoteSocketAddress()).start();
            }
        } catch (IOException e) {
            System.out.println(server.getLocalSocketAddress() + ": " + e);
        }
    }

    static ServerSocket game;

    /** One player on the game server: the account, and the connection that its answers go out on. */
    static final class Player {
        final String name;
        final OutputStream out;
        final KeyCipher cipher;
        /** The key of the ticket that the player entered with, which the chat server takes too. */
        byte[] key;

        Player(String name, OutputStream out, KeyCipher cipher) {
            this.name = name;
            this.out = out;
            this.cipher = cipher;
        }

        /** Sends one message; a part may send from its own thread, so sends take turns. */
        synchronized void send(int opcode, byte[] payload) throws Exception {
            LoginServer.send(out, cipher, opcode, payload);
        }
    }

    /** A part of the game server: it answers the messages it knows and says whether it took one. */
    interface Handler {
        /** The player has entered the game with a valid ticket. */
        default void entered(Player player) throws Exception {
        }

        boolean handle(Player player, int opcode, ByteBuffer message) throws Exception;
    }

    /** The game server's parts, asked in this order. */
    static final List<Handler> handlers = new ArrayList<>();

    /** A world's ticket: whose it is and the key that the client shows the game server with it. */
    record Ticket(String name, byte[] key) {
    }

    static final Map<Integer, Ticket> tickets = new java.util.concurrent.ConcurrentHashMap<>();

    /** Serves one connection; the game server checks its checksums with 4 bytes, the login server with 16. */
    static void serve(Socket socket, boolean gameServer) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[][] keys = exchangeKeys(socket, in, out);
            if (keys == null) {
                return;
            }
            SecureRandom random = new SecureRandom();
            KeyCipher cipher = new KeyCipher((byte) (gameServer ? 4 : 16));
            // The account that logged in on this connection, or null.
            String name = null;
            Player player = null;
            // The player's answer on the consent screen, if the client sent one, and whether a name is asked for.
            Boolean consent = null;
            boolean naming = false;
            while (true) {
                ByteBuffer message = receive(socket, in, cipher, keys);
                if (message == null) {
                    return;
                }
                int opcode = message.get() & 255;
                if (gameServer && opcode == 1) {
                    // The game handshake: the player id and key of a ticket that the login server gave.
                    Ticket ticket = message.get() == 0 ? tickets.remove(message.getInt()) : null;
                    byte[] key = ticket == null ? null : new byte[message.get() & 255];
                    if (key != null) {
                        message.get(key);
                    }
                    if (ticket == null || !java.util.Arrays.equals(key, ticket.key())) {
                        System.out.println(socket.getRemoteSocketAddress() + ": no valid ticket, closing");
                        return;
                    }
                    name = ticket.name();
                    System.out.println(socket.getRemoteSocketAddress() + ": " + name + " entered the game");
                    player = new Player(name, out, cipher);
                    player.key = key;
                    for (Handler handler : handlers) {
                        handler.entered(player);
                    }
                } else if (gameServer && player != null && handled(player, opcode, message)) {
                    continue;
                } else if (gameServer) {
                    System.out.println(socket.getRemoteSocketAddress() + ": game message " + opcode + " from " + name + ", " + message.remaining() + " bytes");
                } else if (opcode == 3) {
                    consent = message.get() == 1;
                } else if (opcode == 17) {
                    String account = readString(message);
                    message.get();
                    int machineIdLength = message.get() & 255;
                    message.position(message.position() + machineIdLength);
                    // A saved login shows its key, any other the password and whether to save the login.
                    boolean byKey = message.get() == 1, save = false;
                    byte[] key = byKey ? new byte[message.get() & 255] : null;
                    String password = null;
                    if (byKey) {
                        message.get(key);
                    } else {
                        password = readString(message);
                        save = message.get() == 1;
                    }
                    boolean known = byKey ? accounts.containsKey(account) && java.util.Arrays.equals(key, savedKeys.get(account))
                            : password.equals(accounts.get(account));
                    ConnectError status = known ? ConnectError.NONE : ConnectError.REJECTED;
                    if (known && askConsent.contains(account)) {
                        System.out.println(socket.getRemoteSocketAddress() + ": consent of " + account + ": " + (consent == null ? "asked" : consent ? "accepted" : "declined"));
                        if (consent == Boolean.TRUE) {
                            askConsent.remove(account);
                        } else {
                            // Region 0, whose rules ask for the consent screen; a declined consent fails (message 38).
                            send(out, cipher, consent == null ? 6 : 38, new byte[] {0});
                            status = ConnectError.CONSENT_ERROR;
                        }
                    }
                    System.out.println(socket.getRemoteSocketAddress() + ": login of " + account + (byKey ? " by its saved key" : "") + ": " + status);
                    if (status == ConnectError.NONE && save) {
                        byte[] made = new byte[16];
                        random.nextBytes(made);
                        savedKeys.put(account, made);
                        System.out.println(socket.getRemoteSocketAddress() + ": saved login of " + account);
                        send(out, cipher, 7, strings(account, java.util.Base64.getEncoder().encodeToString(made)));
                    }
                    name = status == ConnectError.NONE ? account : null;
                    send(out, cipher, 1, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(status.code).putInt(0).array());
                    naming = name != null && askName.contains(account);
                    if (naming) {
                        // The name prompt: its flags (0, the plain form), then the note beside the name.
                        System.out.println(socket.getRemoteSocketAddress() + ": name of " + account + ": asked");
                        byte[] note = strings("a name for " + account);
                        send(out, cipher, 20, ByteBuffer.allocate(1 + note.length).put((byte) 0).put(note).array());
                    }
                } else if (opcode == 8 && naming) {
                    // The name typed on the prompt: an empty one ends the login, as a refusal.
                    String given = readString(message).trim();
                    System.out.println(socket.getRemoteSocketAddress() + ": name of " + name + ": \"" + given + "\"");
                    naming = false;
                    if (given.isEmpty()) {
                        name = null;
                    } else {
                        askName.remove(name);
                    }
                    ConnectError status = name == null ? ConnectError.REJECTED : ConnectError.NONE;
                    send(out, cipher, 1, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(status.code).putInt(0).array());
                } else if (opcode == 2 && naming) {
                    System.out.println(socket.getRemoteSocketAddress() + ": the world list waits for the name");
                } else if (opcode == 2) {
                    // The logged-in client asks for the worlds: this machine's one world, reached here.
                    String world = InetAddress.getLocalHost().getHostName();
                    byte[] worldName = world.getBytes(StandardCharsets.UTF_8);
                    ByteBuffer list = ByteBuffer.allocate(32 + worldName.length).order(ByteOrder.LITTLE_ENDIAN);
                    list.put((byte) 1).put((byte) 1).put((byte) 1).putShort((short) worldName.length).put(worldName);
                    list.put(socket.getLocalAddress().getAddress()).putInt(0).put((byte) 0).put((byte) 0).put((byte) 0);
                    System.out.println(socket.getRemoteSocketAddress() + ": world list: " + world);
                    send(out, cipher, 2, java.util.Arrays.copyOf(list.array(), list.position()));
                } else if (opcode == 4 && name != null) {
                    // The client picked a world: its ticket for the game server, which it shows there.
                    byte world = message.get();
                    int playerId = 1 + random.nextInt(Integer.MAX_VALUE - 1);
                    byte[] key = new byte[16];
                    random.nextBytes(key);
                    tickets.put(playerId, new Ticket(name, key));
                    byte[] label = name.getBytes(StandardCharsets.UTF_8);
                    ByteBuffer ticket = ByteBuffer.allocate(64 + label.length).order(ByteOrder.LITTLE_ENDIAN);
                    ticket.put(ConnectError.SUCCESS.code).putInt(playerId).put((byte) key.length).put(key);
                    ticket.put(world).put((byte) key.length).put(key).putShort((short) label.length).put(label);
                    ticket.putInt((int) (System.currentTimeMillis() / 1000)).put((byte) 1);
                    // The game server's endpoint: its IPv4 address as the string of its four bytes.
                    byte[] address = game.getInetAddress().getAddress();
                    ticket.putShort((short) 4).put(address).putShort((short) 0).putShort((short) game.getLocalPort()).putInt(1);
                    System.out.println(socket.getRemoteSocketAddress() + ": world " + world + " for " + name + ", player " + playerId);
                    send(out, cipher, 3, java.util.Arrays.copyOf(ticket.array(), ticket.position()));
                } else {
                    System.out.println(socket.getRemoteSocketAddress() + ": message " + opcode + ", " + message.remaining() + " bytes");
                }
            }
        } catch (Exception e) {
            System.out.println(socket.getRemoteSocketAddress() + ": closed (" + e + ")");
        }
    }

    /**
     * The handshake's first frames: the client's hello in the clear, then the keys that it will send
     * and receive with, which it takes after its next frame. Gives those two keys, or null for
     * another first frame.
     */
    static byte[][] exchangeKeys(Socket socket, DataInputStream in, OutputStream out) throws IOException {
        ByteBuffer hello = ByteBuffer.wrap(readFrame(in)).order(ByteOrder.LITTLE_ENDIAN);
        if (hello.get() != 0) {
            return null;
        }
        System.out.println(socket.getRemoteSocketAddress() + ": hello, revision " + hello.getInt());
        byte[] clientSend = new byte[16], clientReceive = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(clientSend);
        random.nextBytes(clientReceive);
        ByteBuffer keys = ByteBuffer.allocate(1 + 8 + 32 + 2).order(ByteOrder.LITTLE_ENDIAN);
        keys.put((byte) 1).putLong(System.currentTimeMillis()).put(clientSend).put(clientReceive).putShort((short) 0);
        writeFrame(out, keys.array(), keys.array().length);
        return new byte[][] {clientSend, clientReceive};
    }

    /**
     * Reads the next frame, checks and decrypts it, and gives its message (the opcode, then the
     * body), or null for a wrong checksum. After the client's first frame this end takes the keys of
     * the handshake too (and clears them, so that it takes them once).
     */
    static ByteBuffer receive(Socket socket, DataInputStream in, KeyCipher cipher, byte[][] keys) throws Exception {
        byte[] frame = readFrame(in);
        int tag = cipher.receiveAuthenticator.available();
        if (!cipher.receiveAuthenticator.verify(frame, 0, frame.length)) {
            System.out.println(socket.getRemoteSocketAddress() + ": wrong checksum, closing");
            return null;
        }
        cipher.decryptCipher.update(frame, 0, frame.length - tag, frame, 0);
        if (keys[0] != null) {
            System.arraycopy(keys[1], 0, cipher.encryptKey, 0, 16);
            System.arraycopy(keys[0], 0, cipher.decryptKey, 0, 16);
            cipher.initCiphers();
            keys[0] = null;
        }
        return ByteBuffer.wrap(frame, 0, frame.length - tag).order(ByteOrder.LITTLE_ENDIAN);
    }

    static boolean handled(Player player, int opcode, ByteBuffer message) throws Exception {
        for (Handler handler : handlers) {
            if (handler.handle(player, opcode, message.duplicate().order(ByteOrder.LITTLE_ENDIAN))) {
                return true;
            }
        }
        return false;
    }

    /** A frame: its length as a little-endian short that counts itself, then its bytes. */
    static byte[] readFrame(DataInputStream in) throws IOException {
        int length = (in.readUnsignedByte() | in.readUnsignedByte() << 8) - 2;
        byte[] frame = new byte[length];
        in.readFully(frame);
        return frame;
    }

    static void writeFrame(OutputStream out, byte[] content, int length) throws IOException {
        out.write(length + 2);
        out.write(length + 2 >> 8);
        out.write(content, 0, length);
        out.flush();
    }

    /** Sends the message encrypted, with the checksum after it, as the client sends its own. */
    static void send(OutputStream out, KeyCipher cipher, int opcode, byte[] payload) throws Exception {
        int length = 1 + payload.length;
        byte[] frame = new byte[length + 32];
        frame[0] = (byte) opcode;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        cipher.encryptCipher.update(frame, 0, length, frame, 0);
        cipher.sendAuthenticator.write(frame, 0, length);
        writeFrame(out, frame, length + cipher.sendAuthenticator.available());
    }

    /** The strings as the client reads them: each its length as a little-endian short, then its bytes. */
    static byte[] strings(String... texts) {
        ByteBuffer buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        for (String text : texts) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            buffer.putShort((short) bytes.length).put(bytes);
        }
        return java.util.Arrays.copyOf(buffer.array(), buffer.position());
    }

    static String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getShort() & 0xFFFF];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
