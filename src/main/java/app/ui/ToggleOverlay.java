/*
 * An overlay that adds two sprites to its parent tile set, each shown under a static condition.
 * Both conditions return true only while a game session exists and its inventory holds item (3,
 * 1367).
 */
package app.ui;

public final class ToggleOverlay extends EntityList2 {
    public ToggleOverlay(TileSet parent) {
        super(parent);

        ActionDef fireSprite = ActionBuilder.getInstance().create((byte) 4, 487, false);
        fireSprite.transform.setPosition(2.625F, 0.8F, 6.875F);
        fireSprite.setCondition(ToggleOverlay::isFireActive);
        // Both sprites start with state 0 set to true.
        fireSprite.setState(0, true);
        addSprite(fireSprite);

        ActionDef aimSprite = ActionBuilder.getInstance().create((byte) 4, 486, false);
        aimSprite.transform.setPosition(2.625F, 1.05F, 1.125F);
        aimSprite.setCondition(ToggleOverlay::isAimActive);
        aimSprite.setState(0, true);
        addSprite(aimSprite);
    }

    /**
     * Returns false when there is no session, so the check is safe before a game starts.
     */
    public static boolean isAimActive() {
        GameSession session = GameClient.gameHandle;
        return session != null && session.inventory.hasItem((byte)3, (short)1367);
    }

    /**
     * Uses the same test as isAimActive, so both sprites always toggle together.
     */
    public static boolean isFireActive() {
        GameSession session = GameClient.gameHandle;
        return session != null && session.inventory.hasItem((byte)3, (short)1367);
    }
}
