/*
 * Part of the stand-in for the game's server (see LoginServer): the windows that the server opens
 * with a request, and the trade window. It keeps each player's open requests, the HUD windows it
 * opened and the trade's step, and answers:
 * - the chat line "/menu", "/list", "/panel", "/text" or "/prompt": a request under a new window id
 *   (ServerEventPacket MENU_WINDOW, LIST_WINDOW, PANEL_WINDOW, TEXT_INPUT, or PROMPT with the
 *   player's name), which waits for its answer;
 * - an answer (message 4, the window id and its data; message 44, ByteStringPacket, the window id
 *   and the typed text): logs it and drops the request; an answer to no open request is logged too;
 * - "/info": the HUD's info window (ChannelStatePacket) with the requests still open: their count as
 *   the mode, the trade window and the map window open as the flags;
 * - "/map": opens the map window, or closes it when it is open (DialogStatePacket); "/map clear"
 *   clears its slot 0 (VisibilityUpdatePacket for window 0);
 * - "/pin": opens the trade window in the next mode, or closes it when it is open (BoolPacket);
 *   leaving it (message 146) is logged and closes it here too;
 * - "/trade": the trade's next answer, one step further each time: the room is full or closed
 *   (RoomJoinReader 1 and 2), the request is answered or unknown (TradeReply 0 and 9).
 * Every answer is built in the form that the client's own read code takes.
 */

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class RequestServer implements LoginServer.Handler {
    static final int CHAT = 8, ACTION = 4, TEXT = 44, LEAVE_PIN = 146;
    /** The kinds of ServerEventPacket that open a request (EventType's ordinals). */
    static final byte PROMPT = 17, MENU_WINDOW = 24, LIST_WINDOW = 25, TEXT_INPUT = 27, PANEL_WINDOW = 29;

    /** One player's state: the requests waiting for an answer (window id to kind), the windows open, the trade's step. */
    static final class State {
        final Map<Byte, String> requests = new TreeMap<>();
        boolean mapOpen, pinOpen;
        byte pinMode;
        int tradeStep;
    }

    final Map<String, State> states = new ConcurrentHashMap<>();
    /** The window ids of requests count down from -1, apart from the other parts' ids. */
    byte nextWindow = -1;

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        State state = states.computeIfAbsent(player.name, name -> new State());
        switch (opcode) {
            case CHAT: {
                message.get();
                return chat(player, state, LoginServer.readString(message).trim());
            }
            case ACTION:
            case TEXT: {
                byte window = message.get();
                String answer;
                if (opcode == TEXT) {
                    answer = "the text \"" + LoginServer.readString(message) + "\"";
                } else {
                    byte[] data = new byte[message.get() & 255];
                    message.get(data);
                    answer = java.util.Arrays.toString(data);
                }
                if (window == 0 && opcode == ACTION && state.mapOpen) {
                    state.mapOpen = false;
                    System.out.println("requests: " + player.name + " answered the map window with " + answer);
                    return true;
                }
                String kind = state.requests.remove(window);
                if (kind == null) {
                    return false;
                }
                System.out.println("requests: " + player.name + " answered the " + kind + " request " + window + " with " + answer + "; open: " + state.requests);
                return true;
            }
            case LEAVE_PIN:
                System.out.println("requests: " + player.name + " left the trade window (mode " + state.pinMode + ")" + (state.pinOpen ? "" : ", which was not open"));
                state.pinOpen = false;
                return true;
            default:
                return false;
        }
    }

    boolean chat(LoginServer.Player player, State state, String line) throws Exception {
        ByteBuffer body = BattleServer.buffer();
        switch (line) {
            case "/menu" -> request(player, state, MENU_WINDOW, "menu", body);
            case "/list" -> request(player, state, LIST_WINDOW, "list", body);
            case "/panel" -> request(player, state, PANEL_WINDOW, "panel", body);
            case "/text" -> request(player, state, TEXT_INPUT, "text", body);
            case "/prompt" -> request(player, state, PROMPT, "prompt", body);
            case "/info" -> {
                // The flags byte (2: the trade window, 1: the map window), the mode, then the text.
                body.put((byte) ((state.pinOpen ? 2 : 0) | (state.mapOpen ? 1 : 0))).put((byte) state.requests.size());
                BattleServer.putString(body, player.name + ": " + state.requests.size() + " open, " + state.requests.values());
                send(player, "ChannelStatePacket", body);
            }
            case "/map" -> {
                state.mapOpen = !state.mapOpen;
                send(player, "DialogStatePacket", body.put((byte) (state.mapOpen ? 1 : 0)));
            }
            case "/map clear" -> send(player, "VisibilityUpdatePacket", body.putInt(0).put((byte) 0));
            case "/pin" -> {
                state.pinOpen = !state.pinOpen;
                body.put((byte) (state.pinOpen ? 1 : 0));
                if (state.pinOpen) {
                    body.put(++state.pinMode);
                }
                send(player, "BoolPacket", body);
            }
            case "/trade" -> {
                int step = state.tradeStep++ % 4;
                if (step < 2) {
                    send(player, "RoomJoinReader", body.put((byte) (step + 1)));
                } else {
                    send(player, "TradeReply", body.put((byte) (step == 2 ? 0 : 9)).putInt(0));
                }
            }
            default -> {
                return false;
            }
        }
        System.out.println("requests: " + player.name + " asked for " + line + "; map " + (state.mapOpen ? "open" : "closed")
                + ", trade window " + (state.pinOpen ? "open in mode " + state.pinMode : "closed") + ", requests open: " + state.requests);
        return true;
    }

    /** A request under a new window id: its kind, then its fields (a text for a prompt, else no text and the player as owner), no attributes. */
    void request(LoginServer.Player player, State state, byte type, String kind, ByteBuffer body) throws Exception {
        byte window = nextWindow--;
        if (nextWindow < -100) {
            nextWindow = -1;
        }
        state.requests.put(window, kind);
        body.put(window).put(type);
        if (type == PROMPT) {
            BattleServer.putString(body, player.name);
        } else {
            body.putInt(0).putInt(-1);
        }
        send(player, "ServerEventPacket", body.put((byte) 0));
    }

    static void send(LoginServer.Player player, String packet, ByteBuffer body) throws Exception {
        player.send(BattleServer.opcode(packet), BattleServer.bytes(body));
    }
}
