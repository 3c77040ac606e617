/*
 * A single abstract hook: subclasses produce an object from a read context and a config node.
 */
package app.ui;

public abstract class ResultHandler {

    public abstract Object read(ReadContext context, ConfigNode node);
}
