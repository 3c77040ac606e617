/*
 * Decodes a battle setup message from the server, then opens, refreshes or closes the HUD report
 * window. read() runs first and fills the public fields from the buffer in a fixed order, and
 * handle() uses only those fields, so read must consume the bytes exactly as they were written. A
 * leading flag decides whether anything follows. A second flag chooses between a list of team
 * entries and a block of map states plus battle slots, and both branches end with the skill
 * groups.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BattleSetupPacket extends NetworkTask {
    public boolean hasData;
    public boolean isTeam;
    public Episode[] teamEntries = null;
    public SortableTarget[] skills;
    public BattleSlot[] slots;
    public int timer;

    public BattleSetupPacket(CompressedConnection conn, ByteBuffer payload) {
        super(conn, payload);
    }

    @Override
    public final void read() {
        // Each flag takes a whole byte, and only the value 1 counts as true, so 0 and 2 both read
        // as false.
        hasData = readUnsignedByte() == 1;
        if (hasData) {
            isTeam = readUnsignedByte() == 1;
            if (isTeam) {
                teamEntries = new Episode[readUnsignedByte()];
                for (int i = 0; i < teamEntries.length; i++) {
                    teamEntries[i] = readSettings();
                }
            } else {
                // The timer is a four-byte int that comes before the map records.
                timer = buffer.getInt();
                byte mapCount = buffer.get();
                // Each map record is 18 bytes: a code, an enabled flag, a last-seen long, and a
                // second long that is read and dropped. The record is consumed even when
                // TileMap.fromCode returns null, so the slot list after it still starts on the
                // right byte.
                for (int i = 0; i < mapCount; i++) {
                    byte code = buffer.get();
                    boolean enabled = readUnsignedByte() == 1;
                    long lastSeen = buffer.getLong();
                    buffer.getLong();
                    TileMap map = TileMap.fromCode(code);
                    if (map != null) {
                        map.lastSeen = lastSeen;
                        map.enabled = enabled;
                    }
                }
                // Each slot holds two shorts, a map code, then the own and enemy skill lists, each
                // list prefixed by a one-byte count; readSkill decides how many bytes each skill
                // takes.
                slots = new BattleSlot[buffer.get()];
                for (int i = 0; i < slots.length; i++) {
                    short socketId = buffer.getShort();
                    short unitId = buffer.getShort();
                    TileMap map = TileMap.fromCode(buffer.get());
                    byte skillCount = buffer.get();
                    Skill[] ownSkills = new Skill[skillCount];
                    for (int j = 0; j < skillCount; j++) {
                        ownSkills[j] = readSkill();
                    }
                    skillCount = buffer.get();
                    Skill[] enemySkills = new Skill[skillCount];
                    for (int j = 0; j < skillCount; j++) {
                        enemySkills[j] = readSkill();
                    }
                    slots[i] = new BattleSlot(map, ownSkills, enemySkills, socketId, unitId);
                }
            }
            // Skill groups are read in both the team and map layouts, after the data for that
            // branch.
            skills = readGroups();
        }
    }

    @Override
    public final void handle() {
        GameSession gs = getGameState();
        // The fields are copied to locals once, and any new window is built from those copies.
        boolean hasData = this.hasData;
        boolean isTeam = this.isTeam;
        Episode[] teamEntries = this.teamEntries;
        SortableTarget[] skills = this.skills;
        BattleSlot[] slots = this.slots;
        int timer = this.timer;
        Dialogs ui = ((GameContext) gs).dialogs;
        GameHud hudScreen = ui.hudScreen;
        if (hudScreen != null) {
            if (hasData) {
                // An open report window is only refreshed; the new lists reach the screen only
                // when a fresh ReportPanel is built.
                if (hudScreen.reportWindow != null) {
                    hudScreen.reportWindow.update(false, true);
                } else {
                    if (hudScreen.reportWindow != null) {
                        hudScreen.reportWindow.dispose();
                        hudScreen.reportWindow = null;
                    }
                    hudScreen.reportWindow = new ReportPanel(
                        hudScreen,
                        isTeam, teamEntries,
                        skills, slots,
                        timer);
                    hudScreen.addWindow(hudScreen.reportWindow);
                    hudScreen.reportWindow.show();
                    // Centres the window: for an 800-wide client and a 300-wide window, x is 400 -
                    // 150 = 250.
                    hudScreen.reportWindow.setPosition(
                        GameClient.clientHolder.getWidth() / 2 - hudScreen.reportWindow.width / 2,
                        GameClient.clientHolder.getHeight() / 2 - ((Widget) hudScreen.reportWindow).height / 2);
                }
            } else if (hudScreen.reportWindow != null) {
                // A message without data closes and forgets any open report window, so the next
                // message with data builds a new one.
                hudScreen.reportWindow.dispose();
                hudScreen.reportWindow = null;
            }
        }
    }

    /**
     * The layout depends on the leading type byte: type 0 is three shorts (7 bytes in all), type 1
     * is ten bytes with one byte skipped after the first short, and any other type is two shorts
     * (5 bytes).
     */
    public final Skill readSkill() {
        byte type = buffer.get();
        if (type == 0) {
            return new Skill(type, buffer.getShort(), buffer.getShort(), buffer.getShort());
        } else if (type == 1) {
            short ex1 = buffer.getShort();
            buffer.get();
            byte ex2 = buffer.get();
            byte ex3 = buffer.get();
            boolean ex4 = buffer.get() == 1;
            boolean ex5 = buffer.get() == 1;
            short ex6 = buffer.getShort();
            return new Skill(type, ex1, ex2, ex3, ex4, ex5, ex6);
        } else {
            return new Skill(type, buffer.getShort(), buffer.getShort());
        }
    }
}
