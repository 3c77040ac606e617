/*
 * PRIMARY has ordinal 0 and SECONDARY 1, in declaration order.
 */
package app.ui;

/**
 * The actions that GameSession.commandsFor offers for an id: every id has the primary one, a few
 * have a secondary one too.
 */
public enum Command2 {
	PRIMARY,
	SECONDARY;
}
