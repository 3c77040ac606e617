/*
 * Plain data holder that nests account names under a sender and a target player; every field is
 * mutable and starts null.
 */
package app.ui;

/**
 * A link between two players' accounts: the player who asked for it and the one it goes to.
 * ConnectionInfoTask sends both account names.
 */
public final class AccountLink {
    public Player sender;
    public Player target;

    /** One side of the link. */
    public static final class Player {
        public Account account;
    }

    public static final class Account {
        public String name;
    }
}
