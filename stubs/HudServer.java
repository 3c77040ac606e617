/*
 * Part of the stand-in for the game's server (see LoginServer): the requests of the HUD's menus.
 * It keeps the players in the game, with the time each entered, and the end of the ladder's season,
 * and answers the social menu's two ladder entries (message 70, BoolPacket2: 1 for the team events,
 * 0 for the ladder) with the ladder window (BattleSetupPacket): the team events, one for each player
 * in the game with the minutes since they entered as score, each followed by its row's status
 * (StatusPacket2: the players in the game now), or the ladder with the seconds left in the season
 * and its slots (SLOTS: the slot, the unit, the ladder and each side's rule, a level range).
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.PacketRouter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers only message 70 and declines every other opcode, so the later handlers still get it. The
 * answer is written little-endian into a 4096-byte buffer, and only the written bytes are sent.
 * Its second byte repeats the mode that was asked for. `entered` records each player's entry time,
 * and both the team rows and each row's status count read from it. Row ids run from 1 in the map's
 * iteration order, so the status messages sent after the window use the same ids as its rows.
 */
public class HudServer implements LoginServer.Handler {
    /** When each player in the game entered it. */
    final Map<String, Long> entered = new ConcurrentHashMap<>();
    /** The season ends a week after the stand-in started. */
    final long seasonEnd = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
    /** The season's ladder slots: slot, unit, ladder code, and the lowest and highest level of its rule. */
    static final short[][] SLOTS = {{1, 101, 1, 1, 50}, {2, 102, 2, 50, 100}};

    @Override
    public void entered(LoginServer.Player player) {
        this.entered.put(player.name, System.currentTimeMillis());
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode != 70) {
            return false;
        }
        boolean team = message.get() == 1;
        ByteBuffer answer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        answer.put((byte) 1).put((byte) (team ? 1 : 0));
        if (team) {
            // One team event a player (RecordDecoder.readSettings): id, season, number, code, length,
            // genre, air date, start, kind, score, rating, two flags and a byte the client skips.
            answer.put((byte) this.entered.size());
            int id = 1;
            for (Map.Entry<String, Long> entry : this.entered.entrySet()) {
                byte[] name = entry.getKey().getBytes(StandardCharsets.UTF_8);
                answer.putInt(id).put((byte) 1).put((byte) id++).putShort((short) name.length).put(name);
                answer.putShort((short) 1).put((byte) 0).put((byte) 0).putLong(entry.getValue());
                answer.put((byte) 0).putInt((int) ((System.currentTimeMillis() - entry.getValue()) / 60000)).put((byte) 0);
                answer.put((byte) 0).put((byte) 0).put((byte) 0);
            }
        } else {
            // The seconds left, no map records, then the slots: each side has one rule of type 0, whose three values
            // are the lowest and highest level and the side.
            answer.putInt((int) ((this.seasonEnd - System.currentTimeMillis()) / 1000)).put((byte) 0).put((byte) SLOTS.length);
            for (short[] slot : SLOTS) {
                answer.putShort(slot[0]).putShort(slot[1]).put((byte) slot[2]);
                for (int side = 0; side < 2; side++) {
                    answer.put((byte) 1).put((byte) 0).putShort(slot[3]).putShort(slot[4]).putShort((short) side);
                }
            }
        }
        answer.put((byte) 0);
        player.send(Arrays.asList(PacketRouter.PACKETS).indexOf("BattleSetupPacket"), Arrays.copyOf(answer.array(), answer.position()));
        if (team) {
            // Each row's status: its id, the players in the game, and no highest count (-1).
            for (int id = 1; id <= this.entered.size(); id++) {
                ByteBuffer status = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(id).putShort((short) this.entered.size()).putShort((short) -1);
                player.send(Arrays.asList(PacketRouter.PACKETS).indexOf("StatusPacket2"), status.array());
            }
        }
        System.out.println("hud: " + player.name + " asked for the " + (team ? "team events of " + this.entered.keySet() : "ladder's " + SLOTS.length + " slots"));
        return true;
    }
}
