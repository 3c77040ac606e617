/*
 * Holds one BlockSpec, fixed at construction, for a task that reports it later.
 */
package app.ui;

/**
 * A finished step whose place is reported to the server when its task runs.
 */
public final class Op {
    public final BlockSpec subject;

    public Op(BlockSpec subject) {
        this.subject = subject;
    }
}
