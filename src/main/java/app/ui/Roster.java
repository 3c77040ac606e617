/*
 * Static party-size counter shared across the whole client.
 */
package app.ui;

/**
 * The player's party as the scenes count it: how many members the PARTY registry holds, kept by
 * the registry as members join and leave.
 */
public final class Roster {
    public static int count;
}
