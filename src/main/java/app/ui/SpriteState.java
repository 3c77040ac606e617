/*
 * Entity of tile type 75 that, when its action is sent, copies its stored pair onto the target
 * unit as `disguiseId` and `disguiseForm`.
 */
package app.ui;

public final class SpriteState extends FlaggedEntity implements ActionSender2 {
    public short spriteX;
    public short spriteY;

    public SpriteState(short var1, short var2) {
        this.spriteX = var1;
        this.spriteY = var2;
    }

    @Override
    public final byte getTileType() {
        return 75;
    }

    @Override
    public final void sendAction(Unit3 var1, Unit3 var2, boolean var3,
                                 boolean var4, short var5, boolean var6, ActionQueue var7, EntityFlags var8) {
        // A negative or 165 X turns both values into -1. The change is stored in the fields and
        // happens even when there is no target.
        if (this.spriteX < 0 || this.spriteX == 165) {
            this.spriteX = -1;
            this.spriteY = -1;
        }

        if (var2 != null) {
            var2.disguiseId = this.spriteX;
            var2.disguiseForm = this.spriteY;
        }
    }
}
