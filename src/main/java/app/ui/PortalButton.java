/*
 * Builds a list holding two sprites from ActionBuilder, IDs 158 and 157 in category 4. Each sprite
 * sits at a fixed position and has a condition checked through a static method.
 */
package app.ui;

public final class PortalButton extends EntityList2 {
    public PortalButton(MatrixLayer tb) {
        super(tb);

        ActionDef normalPointer = ActionBuilder.getInstance().create(
                (byte) 4, 158, false);
        normalPointer.transform.setPosition(0.375F, 0.0F, 6.375F);
        normalPointer.setCondition(PortalButton::isFeatureEnabledCheck);
        normalPointer.setState(0, true);
        addSprite(normalPointer);

        ActionDef scoreBoard = ActionBuilder.getInstance().create(
                (byte) 4, 157, false);
        scoreBoard.transform.setPosition(3.875F, 0.0F, 0.875F);
        scoreBoard.setCondition(PortalButton::isFeatureEnabled);
        scoreBoard.setState(0, true);
        addSprite(scoreBoard);
    }

    /**
     * Both conditions test the same thing: a live game session whose bag holds item 1363 of
     * category 4; with no session they return false.
     */
    public static boolean isFeatureEnabled() {
        GameSession session = GameClient.gameHandle;
        return session != null && session.bagState.hasItem((byte) 4, (short) 1363);
    }

    public static boolean isFeatureEnabledCheck() {
        GameSession session = GameClient.gameHandle;
        return session != null && session.bagState.hasItem((byte) 4, (short) 1363);
    }
}
