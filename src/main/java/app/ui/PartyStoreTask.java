package app.ui;

/**
 * Does nothing when the party slot is empty or the HP check fails.
 */
public final class PartyStoreTask implements Runnable {
    public final byte slot;
    public final BattleMenuPanel2 panel;

    public PartyStoreTask(BattleMenuPanel2 panel, byte slot) {
        this.panel = panel;
        this.slot = slot;
    }

    @Override
    public final void run() {
        BattleMenuPanel2 panel = this.panel;
        byte freeIndex;
        UnitCard card;
        if((card = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getBySlot((short)this.slot)) != null) {
            if(card.stats.exceeds(Group.HP, panel.encounterId)) {
                freeIndex = -1;

                // first of the four entries whose value is below 1
                int index;
                for(index = 0; index < 4; ++index) {
                    if(card.source.moves[index] < 1) {
                        freeIndex = (byte)index;
                        break;
                    }
                }

                // A slot of 0 or above sends the selection; none found closes the panel and opens
                // the menu for this card.
                if(freeIndex >= 0) {
                    // The slot fills the low four bits and the index sits above them: slot 2 with
                    // index 3 sends 0x32. Slots must stay below 16 to avoid overlap.
                    panel.close((byte)(this.slot | freeIndex << 4));
                } else {
                    panel.close();
                    GameClient.nameplates.postEntry(panel.id, panel.encounterId, this.slot, card);
                }
            }
        }
    }
}
