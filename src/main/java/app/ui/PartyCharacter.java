/*
 * Pairs a model with a member index; both start unset.
 */
package app.ui;

/** A member of the player's party as a character model: its model and its place in the party. */
public final class PartyCharacter {
   public CharacterModel model;
   public byte memberIndex;
}
