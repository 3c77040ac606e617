/*
 * A single-method callback, so a lambda can receive each trader unit as it arrives.
 */
package app.ui;

/**
 * Takes the unit that a trader puts up (RoomJoinReader hands it over), for the slot it fills or
 * null for the trader's own.
 */
public interface UnitCardHandler {
	void setTraderUnit(MonsterSlot slot, UnitCard card);
}
