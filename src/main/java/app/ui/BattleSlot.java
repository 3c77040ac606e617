/*
 * An immutable record of one ladder slot; the two skill arrays are stored as passed, so later
 * changes a caller makes to them show through this slot.
 */
package app.ui;

/**
 * One slot of the ladder window (BattleSetupPacket): its ladder, the rules for the player's own
 * side and for the opponent's, and the socket and unit it stands for.
 */
public final class BattleSlot {
    public final TileMap map;
    public final Skill[] ownSkills;
    public final Skill[] enemySkills;
    public final short socketId;
    public final short unitId;

    public BattleSlot(TileMap map, Skill[] ownSkills, Skill[] enemySkills, short socketId, short unitId) {
        this.map = map;
        this.ownSkills = ownSkills;
        this.enemySkills = enemySkills;
        this.socketId = socketId;
        this.unitId = unitId;
    }
}
