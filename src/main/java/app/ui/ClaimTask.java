/*
 * Runnable that, when run, sends the card's unit id with the byte flag 1 through the game client's
 * handle.
 */
package app.ui;

public final class ClaimTask implements Runnable {

    public final UnitCard unit;

    public ClaimTask(UnitCard unit) {
        this.unit = unit;
    }
    
    @Override
    public final void run() {
        GameClient.gameHandle.sendIntByte(unit.id, (byte)1);	
    }

}
