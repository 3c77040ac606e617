/*
 * Part of the stand-in for the game's server (see LoginServer.java): the characters and the world.
 * It keeps each account's characters (two to start with) and lists them when the player enters the
 * game (CharacterListPacket, the ids in the client's WorldMessages); it answers a deletion
 * (IntMessage, 100) and a creation (CharacterCreatePacket, 3, answered with ReplyPacket) on that list,
 * opens the character editor (ScriptCommand 33) for an account that has none left, and lists them
 * again when the player leaves the world (ResetPacket, 33). On a choice
 * (SessionRequest) it puts the player on a small map of its own (WorldEntryPacket, then the
 * player's EntityPacket) with two NPCs (EntityStateMessage), logs each step and turn the player
 * takes (MovePacket, 13; TurnPacket, 55) and keeps the place it reached.
 */

import app.ui.OutgoingPacket;
import app.ui.WorldMessages;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldServer implements LoginServer.Handler {
    /** The map that every character stands on: its place, its size and its name. */
    static final byte KIND = 0, GROUP = 1, INDEX = 0;
    static final short WIDTH = 12, HEIGHT = 9;

    /** One character of an account, and where it stands. */
    static final class Hero {
        final int id;
        final String name;
        byte[] appearance;
        int money = 3000;
        short x = 5, y = 4;
        byte facing;

        Hero(int id, String name, byte[] appearance) {
            this.id = id;
            this.name = name;
            this.appearance = appearance;
        }
    }

    final Map<String, List<Hero>> accounts = new HashMap<>();
    /** The character each player plays, by account. */
    final Map<String, Hero> playing = new java.util.concurrent.ConcurrentHashMap<>();
    int nextId = 1;

    synchronized List<Hero> characters(String account) {
        return accounts.computeIfAbsent(account, name -> {
            String first = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            List<Hero> list = new ArrayList<>();
            list.add(new Hero(nextId++, first, new byte[3]));
            list.add(new Hero(nextId++, first + "y", new byte[3]));
            return list;
        });
    }

    @Override
    public void entered(LoginServer.Player player) throws Exception {
        sendList(player);
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        List<Hero> characters = characters(player.name);
        if (opcode == WorldMessages.CHOOSE_CHARACTER) {
            int id = message.getInt();
            Hero chosen = find(characters, id);
            if (chosen == null) {
                System.out.println(player.name + " chose character " + id + ", which the account does not have");
                sendList(player);
                return true;
            }
            playing.put(player.name, chosen);
            System.out.println(player.name + " plays " + chosen.name + " at " + chosen.x + "," + chosen.y);
            enter(player, chosen);
        } else if (opcode == 100) {
            Hero deleted = find(characters, message.getInt());
            synchronized (this) {
                characters.remove(deleted);
            }
            System.out.println(player.name + " deleted " + (deleted == null ? "nothing" : deleted.name));
            sendList(player);
        } else if (opcode == 3) {
            String name = LoginServer.readString(message);
            message.get();
            message.get();
            byte[] appearance = Arrays.copyOfRange(message.array(), message.position(), message.limit());
            boolean taken = characters.stream().anyMatch(c -> c.name.equalsIgnoreCase(name));
            Hero created = null;
            synchronized (this) {
                if (!taken) {
                    characters.add(created = new Hero(nextId++, name, appearance));
                }
            }
            System.out.println(player.name + " created " + name + (taken ? ": the name is taken" : ", character " + created.id));
            ByteBuffer reply = buffer(5).putInt(taken ? 0 : created.id).put((byte) (taken ? 0 : 1));
            player.send(WorldMessages.opcode("ReplyPacket"), reply.array());
        } else if (opcode == 33) {
            // The player leaves the world (ResetPacket): back to the character list.
            Hero left = playing.remove(player.name);
            System.out.println(player.name + " leaves the world" + (left == null ? "" : " with " + left.name));
            sendList(player);
        } else if (opcode == 13 && playing.containsKey(player.name)) {
            Hero walker = playing.get(player.name);
            message.position(message.position() + 3);
            short x = message.getShort(), y = message.getShort();
            message.get();
            byte facing = (byte) (message.get() & 3);
            walker.x = (short) (x + (facing == 2 ? -1 : facing == 3 ? 1 : 0));
            walker.y = (short) (y + (facing == 1 ? -1 : facing == 0 ? 1 : 0));
            walker.facing = facing;
            System.out.println(player.name + ": " + walker.name + " moves from " + x + "," + y + " to " + walker.x + "," + walker.y);
        } else if (opcode == 55 && playing.containsKey(player.name)) {
            playing.get(player.name).facing = message.get();
            System.out.println(player.name + ": " + playing.get(player.name).name + " turns to " + playing.get(player.name).facing);
        } else {
            return false;
        }
        return true;
    }

    static Hero find(List<Hero> characters, int id) {
        return characters.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    /** The account's characters, each as a record bundle; an account with none gets the editor. */
    void sendList(LoginServer.Player player) throws Exception {
        List<Hero> characters = characters(player.name);
        // Bit 0 turns on finding a character by its name.
        ByteBuffer list = buffer(4096).put((byte) 1).put((byte) characters.size());
        for (Hero character : characters) {
            putItem(list, character);
            list.put(character.appearance);
            list.putShort((short) 0).put((byte) 0).put((byte) 0);
        }
        System.out.println(player.name + ": characters " + characters.stream().map(c -> c.name).toList());
        player.send(WorldMessages.opcode(WorldMessages.CHARACTER_LIST), Arrays.copyOf(list.array(), list.position()));
        if (characters.isEmpty()) {
            player.send(WorldMessages.opcode("ScriptCommand"), buffer(5).put((byte) 33).put((byte) 0).put((byte) 1).putShort((short) 0).array());
        }
    }

    /** The choice's answer, the player's entity on the map, and the map's NPCs. */
    void enter(LoginServer.Player player, Hero character) throws Exception {
        ByteBuffer entry = buffer(4096).putInt(character.id);
        putItem(entry, character);
        entry.put(KIND).put(GROUP).put(INDEX).putShort(WIDTH).putShort(HEIGHT).putShort((short) 1).put((byte) 2).put((byte) 2);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // A border of one tile round an open field.
                entry.putShort((short) (x == 0 || y == 0 || x == WIDTH - 1 || y == HEIGHT - 1 ? 1 : 0));
            }
        }
        OutgoingPacket.writeString("Stand-in field", entry);
        player.send(WorldMessages.opcode(WorldMessages.WORLD_ENTRY), Arrays.copyOf(entry.array(), entry.position()));

        ByteBuffer entity = buffer(256).putInt(character.id).put((byte) 0).put(character.appearance);
        OutgoingPacket.writeString(character.name, entity);
        entity.put(KIND).put(GROUP).put(INDEX).putShort(character.x).putShort(character.y).put((byte) 0).put(character.facing);
        entity.put((byte) 5).put((byte) 0).put((byte) 0);
        player.send(WorldMessages.opcode("EntityPacket"), Arrays.copyOf(entity.array(), entity.position()));

        // One NPC stands still, the other walks (movement pattern 2).
        short[][] npcs = {{1001, 5, 0, 3, 2}, {1002, 6, 2, 8, 6}};
        for (short[] npc : npcs) {
            ByteBuffer state = buffer(64).putInt(npc[0]).put((byte) 0).putShort(npc[1]).put((byte) 0).put((byte) npc[2]);
            state.put((byte) npc[3]).put((byte) npc[4]).put(KIND).put(GROUP).put(INDEX).putShort(npc[3]).putShort(npc[4]);
            state.put((byte) 0).put((byte) 0).putShort((short) (1 | 4)).putShort((short) 100).put((byte) 5).put((byte) 1);
            state.put((byte) 1).put((byte) 1);
            player.send(WorldMessages.opcode("EntityStateMessage"), Arrays.copyOf(state.array(), state.position()));
        }
    }

    /** A character as RecordDecoder.readItem(true) reads it: its id, name, play time and money, and its place. */
    void putItem(ByteBuffer buffer, Hero character) {
        buffer.putInt(character.id);
        OutgoingPacket.writeString(character.name, buffer);
        OutgoingPacket.writeString("", buffer);
        buffer.putInt(0).put((byte) 0).putInt(7200 * character.id);
        buffer.putInt(0).putInt(0).put((byte) 0).putInt(1).putInt(character.money);
        buffer.putShort((short) 0).putInt(0).put((byte) 0).put((byte) 0).put((byte) 0).putInt(0);
        buffer.put(new byte[8]).putShort((short) 0).put((byte) 0).putInt(0);
        buffer.put(new byte[6]);
        buffer.put(KIND).put(GROUP).put(INDEX).put((byte) 0).putShort(character.x).putShort(character.y);
        buffer.put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
        buffer.put((byte) 0).putShort((short) 0).putShort((short) 0).put((byte) 0);
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
