package app.ui;

/**
 * Named node — a NodeBase with a label string.
 */
public final class NamedNode extends NodeBase {

    /** Name of this node. */
    public String label;

    /**
     * Constructs a named node attached to the given owner.
     *
     * @param owner owner passed to the base node
     * @param label name of this node
     */
    public NamedNode(Context owner, String label) {
        // The label is stored as given, including null.
        super(owner);
        this.label = label;
    }
}
