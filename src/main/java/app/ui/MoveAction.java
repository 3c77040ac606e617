/*
 * Battle queue entry that applies a unit's new energy total and level. It first shows a gain
 * message, or the bonus total with a coloured per-stat breakdown. It then counts how many level
 * stages the gain crosses to drive a drag animation. If the level changes, it updates each slot on
 * the current side holding the unit. Finally it commits the new values and notifies the game
 * handle.
 */
package app.ui;

import java.text.NumberFormat;

public final class MoveAction extends LayerEntry {
	
	public UnitCard unit;
	public byte targetIndex;
	public int targetTime;
	public StatBlock bonuses = new StatBlock();
	
	public MoveAction(UnitCard unit, byte d, int targetTime) {
		this.unit = unit;
		this.targetIndex = d;
		this.targetTime = targetTime;
	}
	
	@Override
	public final void apply(ActionQueue cao) {
		BattleState bfac = cao.battleState;
		// Energy gained is the target total minus the current weight. Below, it is replaced by the
		// bonus total when any non-attack bonus is positive.
		int remainingEnergy = targetTime-unit.source.weight;
		boolean isStatBoosted = false;
		if (bonuses != null) {
			int bonusPoints = bonuses.attack + bonuses.defense + bonuses.speed + bonuses.hp + bonuses.mp + bonuses.luck + bonuses.evasion;
			byte boostFlags = 0;
			// Attack sets no flag, so a positive attack bonus alone still shows the plain gain
			// message.
			if (bonuses.defense > 0) boostFlags = 1;
			if (bonuses.speed > 0) boostFlags |= 2;
			if (bonuses.hp > 0) boostFlags |= 4;
			if (bonuses.mp > 0) boostFlags |= 8;
			if (bonuses.luck > 0) boostFlags |= 0x10;
			if (bonuses.evasion > 0) boostFlags |= 0x20;
			isStatBoosted = boostFlags != 0;
			// when boosted the message shows their total
			if (isStatBoosted) remainingEnergy = bonusPoints;
		}
		// Message 43 is used with bonuses and 42 without; the unit name and the number fill its
		// two arguments.
		String ss = Strings4.format((byte) 2, Category2.MESSAGES, 15, isStatBoosted? 43 : 42, new String[] {unit.getName(), Integer.toString(remainingEnergy)});
		cao.showMessage(ss);
		if (isStatBoosted) {
			//Add Stat Boosts
			TextBuilder ssb = new TextBuilder();
			// The bracketed hex and [#] pairs are colour markup around each number. Attack always
			// leads, followed by " +" entries for defense, speed, hp, evasion, mp and luck when
			// each is positive.
			ssb.append("[#ff8a00]");
			ssb.append(NumberFormat.getInstance().format(bonuses.attack));
			ssb.append("[#] ");
			ssb.append(Strings4.getString(5050));
			if(bonuses.defense > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.defense));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(5051));
			}
			if(bonuses.speed > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.speed));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(5052));
			}
			if(bonuses.hp > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.hp));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(5053));
			}
			if(bonuses.evasion > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.evasion));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(101652));
			}
			if(bonuses.mp > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.mp));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(5054));
			}
			if(bonuses.luck > 0) {
				ssb.append(" +");
				ssb.append("[#ff8a00]");
				ssb.append(NumberFormat.getInstance().format(bonuses.luck));
				ssb.append("[#] ");
				ssb.append(Strings4.getString(5055));
			}
			Action ss2 = cao.message(ssb.toString(), null);
			// Queued as a pending action rather than shown immediately like the summary message.
			cao.pendingActions.add(ss2);
		}
		
		// count the stages passed and the fraction reached in the last one
		int stagesPassed = 0;
		int end = unit.source.statusFlags;
		float transition;
		
		// Walks stages from the current level. Say level 5 needs 100, 6 needs 200 and 7 needs 400,
		// and the unit is level 5 with target level 6 and total 250. The first pass covers 100 to
		// 200 and counts one stage passed. The next pass covers 200 to 400 and breaks with
		// transition 50/200, giving progress 1.25.
		while (true) {
			int stageStart = unit.stats.growthRate.expForLevel(end);
			int stageEnd = unit.stats.growthRate.expForLevel(++end);
			int stageRemainingEnergy = stageEnd-stageStart;
			int newRemainingEnergy = targetTime-stageStart;
			transition = ((float)newRemainingEnergy)/stageRemainingEnergy;
			// The loop also stops once the level index passes the target level, which can leave
			// transition at 1 or above.
			if (targetTime <= stageEnd || targetIndex < end) break;
			stagesPassed++;
		}
		
		// Capping keeps progress just below the next whole stage.
		if (transition >= 1) transition = .99f;
		float progress = transition + stagesPassed;
		
		//Begin Drag
		for (byte ii=0;ii<bfac.getSlotCount(bfac.getSideId());ii++) {
			Unit3 cof = bfac.getSlot(bfac.getSideId(), ii);						
			if (cof != null) {
				if (cof.getId() == unit.id) {
					DragAction drag = new DragAction(progress, cao.getPanel(bfac.getSideId(), ii));
					cao.pendingActions.add(drag);
				}
			}
		}
		
		//Change Status
		if (unit.source.statusFlags != targetIndex) {
			for (byte ii=0;ii<bfac.getSlotCount(bfac.getSideId());ii++) {
				Unit3 cof = bfac.getSlot(bfac.getSideId(), ii);						
				if (cof != null) {
					if (cof.getId() == unit.id) {
						cof.movesLeft = 0;
						cof.state.stats.statusFlags = targetIndex;
						cof.state.starCount = unit.cardView.getStat(Group.HP);
						cof.state.stats.setFriendship(unit.source.friendship);
						cao.getPanel(bfac.getSideId(), ii);
						cao.addAction(new UnitUpdate(cof));
					}
				}	
			}
			String conversionLabel = Strings4.format((byte) 2, Category2.MESSAGES, 15, 60, new String[] {unit.getName(), TextUtil.appendNumber(new StringBuilder(), targetIndex, "")});
			cao.showMessage(conversionLabel);
			
		}
		
		//Add Energy
		int oldEnergy = unit.source.weight;
		// Committed only after the stage walk and the comparisons above, which read the old level
		// and weight.
		unit.source.statusFlags = targetIndex;
		unit.source.weight = targetTime;
		// Below level 100, the next-level message appears when the new total reaches that level's
		// requirement and the old total was under the requirement of the level after it.
		if (targetIndex < 100) {
			int f2 = unit.stats.growthRate.expForLevel(unit.source.statusFlags+1);
			if (targetTime >= f2) {
				if (oldEnergy < unit.stats.growthRate.expForLevel(unit.source.statusFlags+2)) {
					String l = Strings4.getFormatted(5028, new String[] {unit.getName(), unit.source.statusFlags+1+""});
					cao.showMessage(l);
				}
			}
		}
		// Runs last, so the handle sees the unit only after all of its fields are updated.
		GameClient.gameHandle.onPokemonChanged(unit);
	}

}
