/*
 * Part of the stand-in for the game's server (see LoginServer): the social menu's episode window.
 * It keeps a show's episodes (the same for every player) and each player's choices, and answers:
 * - the window's request for a side's list (message 26, ShortArrayMessage: the side, then the mode)
 *   with that side's list in its mode (ParameterPacket): mode 0 the show's episodes, mode 1 the
 *   player's choices, with the list's size as the number of the side's index;
 * - a choice of an episode's segment (message 76, StatePacket: the episode, then the segment), which
 *   it logs, with the player's choices again (mode 1, the right side).
 * Every answer is built in the form that the client's own read code takes.
 */

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionServer implements LoginServer.Handler {
    /** An episode: its id, season and number, its code, its segments and its price in money. */
    record Episode(int id, int season, int number, String code, int segments, int price) {
    }

    final List<Episode> episodes = List.of(new Episode(1, 1, 1, "Pilot", 4, 100), new Episode(2, 1, 2, "Journey", 3, 150),
            new Episode(3, 1, 3, "Finale", 5, 300));
    /** Each player's choices: the episode and the segment. */
    final Map<String, List<int[]>> choices = new ConcurrentHashMap<>();

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode == 26) {
            int count = message.get() & 255;
            short side = count > 0 ? message.getShort() : 0;
            short mode = count > 1 ? message.getShort() : 0;
            send(player, mode, side);
            System.out.println("session: " + player.name + " asks for side " + side + " in mode " + mode);
        } else if (opcode == 76) {
            boolean extended = message.get() == 1;
            int id = message.getInt();
            short segment = extended ? message.getShort() : 0;
            Episode episode = episodes.stream().filter(e -> e.id() == id).findFirst().orElse(null);
            if (episode == null || segment < 0 || segment >= episode.segments() - 1) {
                System.out.println("session: " + player.name + " chose episode " + id + " segment " + segment + ", which the show lacks");
                return true;
            }
            mine(player).add(new int[] {id, segment});
            System.out.println("session: " + player.name + " chose episode " + id + " (" + episode.code() + ") segment " + segment + " (StatePacket)");
            send(player, (short) 1, (short) 1);
        } else {
            return false;
        }
        return true;
    }

    List<int[]> mine(LoginServer.Player player) {
        return choices.computeIfAbsent(player.name, name -> new CopyOnWriteArrayList<>());
    }

    /** The side's list in the mode (RecordDecoder.readSettings for each episode), its size the side's number. */
    void send(LoginServer.Player player, short mode, short side) throws Exception {
        List<Episode> list = mode == 0 ? episodes
                : mine(player).stream().map(c -> episodes.stream().filter(e -> e.id() == c[0]).findFirst().orElseThrow()).toList();
        ByteBuffer body = WindowServer.buffer().put((byte) mode).put((byte) side).putShort(side).putInt(list.size()).put((byte) list.size());
        for (Episode episode : list) {
            body.putInt(episode.id()).put((byte) episode.season()).put((byte) episode.number());
            BattleServer.putString(body, episode.code());
            // Segments, genre, air date, air time, the currency (2, money), the price, the rating,
            // two flags and the byte that the client skips.
            body.putShort((short) episode.segments()).put((byte) 0).put((byte) 0).putLong(0).put((byte) 2).putInt(episode.price());
            body.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        }
        WindowServer.send(player, "ParameterPacket", body);
    }
}
