/*
 * Maps a terrain byte to a backdrop choice; with GRASS the only value, of returns GRASS for every
 * code, unknown ones included.
 */
package app.ui;

/**
 * The ground a battle is fought on, which picks the battle's backdrop.
 */
public enum BattleTerrain {
    GRASS(0);

    public static final BattleTerrain[] VALUES = values();
    public final byte code;

    BattleTerrain(int code) {
        this.code = (byte) code;
    }

    /**
     * Grounds this client has no backdrop for are shown as grass.
     */
    public static BattleTerrain of(byte code) {
        for (BattleTerrain terrain : VALUES) {
            if (terrain.code == code) {
                return terrain;
            }
        }
        return GRASS;
    }
}
