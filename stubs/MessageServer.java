/*
 * Part of the stand-in for the game's server (see LoginServer): the server's messages that show
 * text and popups. It keeps the players in the game and, for each, the chat lines they have sent,
 * the choice menu it offered and the languages they want for matchmaking. It answers chat lines
 * (ChatPacket, message 8):
 * - "/message": a notice of the lines sent so far, as an info dialog, and a system chat line (MessagePacket);
 * - "/notice [text]": a timed request (NotificationPacket), whose echo (StartTimerMessage, 18) it
 *   answers with the notice of the text and the request's time;
 * - "/response [name]": the character of that name, its account and its id (ResponseMessage), or
 *   status 1 (refused) for a name that no account has;
 * - "/marker": the place where the player's character stands (OpenFieldRequest);
 * - "/entries": the account's characters, each its id and place with its look (EntryListPacket);
 * - "/scores": the player's battles, wins and losses as BattleServer keeps them (ResultPopup);
 * - "/choice": a menu of the characters in play (TextPacket); the choice (ActionDataPacket,
 *   message 4, on the menu's channel) it logs with the player chosen;
 * - "/languages": the language window (MessageScreen); the choice (LanguagePreferencePacket, 170)
 *   it keeps and logs.
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.Language;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageServer implements LoginServer.Handler {
    /** The choice menu's channel (TextPacket's mode, ActionDataPacket's action). */
    static final byte MENU = 21;

    /** What this part keeps of one player. */
    static final class State {
        int lines;
        /** The characters offered in the open choice menu, in the menu's order, or null. */
        List<String> menu;
        /** The text of the timed notice whose echo is awaited, by the request's time. */
        final Map<Long, String> notices = new ConcurrentHashMap<>();
        short languages;
    }

    final Map<String, State> players = new ConcurrentHashMap<>();

    @Override
    public void entered(LoginServer.Player player) {
        this.players.put(player.name, new State());
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        State state = this.players.get(player.name);
        if (state == null) {
            return false;
        }
        if (opcode == 4 && message.get(message.position()) == MENU && state.menu != null) {
            message.get();
            byte[] data = new byte[message.get() & 255];
            message.get(data);
            // The menu's own entry is 1, back 0, the options 2 and up in the order they were sent.
            int choice = data.length == 1 ? data[0] : -1;
            String chosen = choice == 0 ? "back" : choice == 1 ? "the player's own entry" : choice >= 2 && choice - 2 < state.menu.size() ? state.menu.get(choice - 2) : "an unknown option " + choice;
            System.out.println("messages: " + player.name + " chose " + chosen + " from the menu " + state.menu);
            state.menu = null;
            return true;
        }
        if (opcode == 170) {
            state.languages = message.getShort();
            List<Language> languages = new ArrayList<>();
            for (Language language : Language.ALL) {
                if ((state.languages & language.mask) != 0) {
                    languages.add(language);
                }
            }
            System.out.println("messages: " + player.name + " wants matchmaking in " + languages);
            return true;
        }
        if (opcode == 18) {
            long time = message.getLong();
            String text = state.notices.remove(time);
            if (text == null) {
                return false;
            }
            System.out.println("messages: " + player.name + " echoed the notice's request after " + (System.currentTimeMillis() - time) + " ms");
            ByteBuffer notice = WindowServer.buffer().put((byte) 0).putLong(time);
            BattleServer.putString(notice, text);
            WindowServer.send(player, "NotificationPacket", notice);
            return true;
        }
        if (opcode != 8) {
            return false;
        }
        message.get();
        String line = LoginServer.readString(message).trim();
        state.lines++;
        String command = line.split(" ", 2)[0], argument = line.substring(command.length()).trim();
        switch (command) {
            case "/message": {
                // The id of the text, then its two values: the player's name (a text, 5) and the lines (an amount, 9).
                for (boolean chat : new boolean[] {false, true}) {
                    ByteBuffer body = WindowServer.buffer().putInt(chat ? 6002 : 6001).put((byte) (2 | (chat ? 128 : 0)));
                    body.put((byte) 0).put((byte) 5);
                    BattleServer.putString(body, player.name);
                    body.put((byte) 0).put((byte) 9).putInt(state.lines);
                    if (chat) {
                        body.put((byte) 8);
                    }
                    WindowServer.send(player, "MessagePacket", body);
                }
                System.out.println("messages: " + player.name + " has sent " + state.lines + " lines");
                return true;
            }
            case "/notice": {
                long time = System.currentTimeMillis();
                state.notices.put(time, argument);
                WindowServer.send(player, "NotificationPacket", WindowServer.buffer().put((byte) 1).putLong(time));
                return true;
            }
            case "/response": {
                WorldServer world = world();
                ByteBuffer body = WindowServer.buffer();
                String found = null;
                synchronized (world) {
                    for (Map.Entry<String, List<WorldServer.Hero>> account : world.accounts.entrySet()) {
                        for (WorldServer.Hero hero : account.getValue()) {
                            if (hero.name.equalsIgnoreCase(argument) && found == null) {
                                found = hero.name;
                                body.put((byte) 0);
                                BattleServer.putString(body, hero.name);
                                BattleServer.putString(body, account.getKey());
                                body.putInt(hero.id);
                            }
                        }
                    }
                }
                if (found == null) {
                    body.put((byte) 1);
                }
                System.out.println("messages: " + player.name + " asks for " + argument + ": " + (found == null ? "no such character" : found));
                WindowServer.send(player, "ResponseMessage", body);
                return true;
            }
            case "/marker": {
                WorldServer.Hero hero = world().playing.get(player.name);
                if (hero == null) {
                    return false;
                }
                WindowServer.send(player, "OpenFieldRequest", WindowServer.buffer().putShort(hero.x).putShort(hero.y));
                System.out.println("messages: " + player.name + " marks " + hero.x + "," + hero.y);
                return true;
            }
            case "/entries": {
                List<WorldServer.Hero> heroes = world().characters(player.name);
                ByteBuffer body = WindowServer.buffer().put((byte) 1).putInt(0).putInt(heroes.size());
                for (WorldServer.Hero hero : heroes) {
                    // Its id, place and one item, its look: the name, no kind, size or flags, and four empty slots.
                    body.putInt(hero.id).putInt(hero.x).putInt(hero.y).put((byte) 1);
                    BattleServer.putString(body, hero.name);
                    body.put((byte) 0).putInt(0).put((byte) 0).putLong(-1L);
                }
                WindowServer.send(player, "EntryListPacket", body);
                return true;
            }
            case "/scores": {
                BattleServer.Record record = BattleServer.record(player.name);
                // The battles' count as the title, then each row: its text, its value and no reward.
                ByteBuffer body = WindowServer.buffer().putInt(record.battles).put((byte) 2);
                body.putInt(2901).putInt(record.wins).put((byte) 0);
                body.putInt(2902).putInt(record.losses).put((byte) 0);
                WindowServer.send(player, "ResultPopup", body);
                return true;
            }
            case "/choice": {
                state.menu = new ArrayList<>();
                world().playing.values().forEach(hero -> state.menu.add(hero.name));
                // Sorted as the client sorts the options, so that their ids follow this order.
                state.menu.sort(null);
                ByteBuffer body = WindowServer.buffer().put(MENU).put((byte) 1).put((byte) state.menu.size());
                int id = 1;
                for (String name : state.menu) {
                    body.putInt(id++);
                    BattleServer.putString(body, name);
                }
                WindowServer.send(player, "TextPacket", body);
                return true;
            }
            case "/languages":
                WindowServer.send(player, "MessageScreen", WindowServer.buffer());
                return true;
            default:
                return false;
        }
    }

    static WorldServer world() {
        return (WorldServer) LoginServer.handlers.stream().filter(h -> h instanceof WorldServer).findFirst().orElseThrow();
    }
}
