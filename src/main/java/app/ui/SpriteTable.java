/*
 * One shared table whose frames start with no rows until they are replaced from outside.
 */
package app.ui;

/**
 * The animated tile frames that stand in when a game brings none of its own: a row per tile, a
 * column per frame. No sprite archive ships, so it starts with no rows.
 */
public final class SpriteTable {
    public static final SpriteTable INSTANCE = new SpriteTable();
    public SpriteFrame[][] frames = new SpriteFrame[0][];
}
