/*
 * A PartyJoinTask built with both flags false that always reports blocking.
 */
package app.ui;

public final class SolidBody extends PartyJoinTask {
	public SolidBody (Unit3 delayTicks, BattleUnitPanel nullable) {
		super(delayTicks, nullable, false, false);
	}

	@Override
	public final boolean isBlocking () {
		return true;
	}
}
