/*
 * Base for instructions whose only payload is a short, set once at construction; the inherited
 * methods are left to each subclass.
 */
package app.ui;

/**
 * An instruction that carries one short value from the server, the context it acts in.
 */
public abstract class EffectBase extends FlaggedEntity implements ActionSender2 {
    public final short context;

    public EffectBase(short context) {
        this.context = context;
    }
}
