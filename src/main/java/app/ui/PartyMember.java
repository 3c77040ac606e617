/*
 * A one-method callback through which a party size is pushed to an entity.
 */
package app.ui;

/**
 * An entity of a game screen that shows the size of the player's party (WorldScreen hands it on
 * when the party changes).
 */
public interface PartyMember {
    void setPartySize(int size);
}
