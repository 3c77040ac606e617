/*
 * Battle state with weather fixed at 1 and a level cap chosen by heat: ordinals 0 to 3 map to 393
 * to 396, ordinal 4 maps to 392, and any other falls back to BattleState. The constructor passes
 * fixed defaults for the base state's remaining arguments.
 */
package app.ui;

public final class ThermalBlock extends BattleState {
	public HeatLevel heat = HeatLevel.COOL;
	public byte phase2 = 0;

	public ThermalBlock(BattleKind battleSubType, BattlePhase battlePhase, int battleId, byte weather, BattleTerrain ruleBook, BattleType battleType, ConstantsKeys gender, Key[] keys, ConditionKind[] conditionKinds, byte maxPlayableUnipokeCount, boolean isOppReserveSlotVisible, Unit[] opp, Unit3[][] questAttendedUnipokesSlots) {
		super(battleSubType, battlePhase, battleId, weather, (byte) 0, ruleBook, battleType, (byte)-1, (short) 0, gender, false, (byte)-1, (byte)-1, (byte) 0, keys, conditionKinds, (ModifierFormat)null, Group.EMPTY, maxPlayableUnipokeCount, (byte) 0, isOppReserveSlotVisible, opp, questAttendedUnipokesSlots, false);
	}

	@Override
	public final byte getWeather() {
		return 1;
	}

	@Override
	public final short getLevelCap() {
		switch (heat.ordinal()) {
		case 0: return 393;
		case 1: return 394;
		case 2: return 395;
		case 3: return 396;
		case 4: return 392;
		default:
			return super.getLevelCap();
		}
	}

	@Override
	public final Unit3 getSlot(byte side, byte index) {
		Unit3[] row;
		// Returns null when side is outside 0 to 3 or index is at or past the row's length.
		if (side >= 0 && side <= 3 && index < (row = this.slots[side]).length) {
			return row[index];
		}
		return null;
	}

	/** The crowd's appeal (0 to 6) that a contest move sets. */
	public short appeal;
}
