/*
 * Holds two arrays side by side, the players and the inspect links, both kept as passed. Inside
 * this class the nested Player shadows app.ui.Player and holds a name and an online flag instead
 * of an id.
 */
package app.ui;

/**
 * A list of players as a table shows it (PlayerTableModel): each player's name and whether the
 * player is online, and the link that inspects each one.
 */
public final class PlayerList {
    public final Player[] players;
    public final String[] inspectLinks;

    public PlayerList(Player[] players, String[] inspectLinks) {
        this.players = players;
        this.inspectLinks = inspectLinks;
    }

    public static final class Player {
        public final String name;
        public final boolean online;

        public Player(String name, boolean online) {
            this.name = name;
            this.online = online;
        }
    }
}
