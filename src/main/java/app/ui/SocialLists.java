/*
 * Holds player ids in an IntHashSet, so each id is present at most once.
 */
package app.ui;

/**
 * The player's social lists: the ids of the players whose notices the client suppresses.
 */
public final class SocialLists {
    public final IntHashSet ignored = new IntHashSet();
}
