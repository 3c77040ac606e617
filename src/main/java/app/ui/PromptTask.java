/*
 * Scene for one prompted action that records its queue and prompt id, and points the unit at its
 * target once the base scene is built.
 */
package app.ui;

/**
 * The scene a unit plays for a prompt the battle sends: it stands for the unit, aimed at the
 * target, and keeps the prompt's id and the queue that runs it.
 */
public final class PromptTask extends Scene {
    public final ActionQueue queue;
    public final short promptId;

    public PromptTask(ActionQueue queue, Unit3 unit, short promptId, Unit3 target) {
        super(unit);
        this.queue = queue;
        this.promptId = promptId;
        this.withTarget(target);
    }
}
