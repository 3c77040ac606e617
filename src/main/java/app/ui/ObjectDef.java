/*
 * Holds an object's drawing settings in public fields. getSprite indexes frames by frame and then
 * by facing, and returns null when either index is out of range.
 */
package app.ui;

/**
 * The definition of an object that a type 2 NPC shows. visibleFlag draws the hand beneath it;
 * renderKind 1 draws one of its frames on a quad (mode 2 at double size; shapes 5, 12 and 13
 * mirror when facing right), and 2 draws the model spriteRef, offset and sized in 1/64 units.
 * EMPTY stands for an id without a definition and draws nothing.
 */
public final class ObjectDef {
    public static final ObjectDef EMPTY = new ObjectDef();
    public byte visibleFlag;
    public byte renderKind;
    public byte mode;
    public byte shape;
    public short spriteRef;
    public short offsetX;
    public short offsetY;
    public short offsetZ;
    /** The model's size along each axis in 1/64 units, as the world's objects draw it. */
    public short sizeX = 64;
    public short sizeY = 64;
    public short sizeZ = 64;
    /** Its frames by animation frame, then facing. */
    public SpriteFrame[][] frames = new SpriteFrame[0][];

    public SpriteFrame getSprite(int frame, byte direction) {
        if (frame < 0 || frame >= this.frames.length) {
            return null;
        }
        SpriteFrame[] facings = this.frames[frame];
        // A negative direction byte also gives null rather than throwing.
        return direction >= 0 && direction < facings.length ? facings[direction] : null;
    }
}
