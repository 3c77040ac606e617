/*
 * Base class for queued tasks whose four questions each pass through a chain of overridable
 * methods to a default at the end: running ends in the empty onComplete, readiness in
 * isAlwaysVisible returning true, completion in isFired returning true, and priority in
 * getActionId returning 0. A subclass may override any link, which cuts off every link after it.
 * With no overrides a task is ready at once, does nothing and is done right after it runs. The
 * other flags all default to false.
 */
package app.ui;

/**
 * A task that an {@link ActionQueue} runs in turn: once it is ready it runs once, and the queue
 * moves on when it is done. Subclasses override these under several names; each chain of names
 * leads to the one the queue calls first.
 */
public abstract class Action {
    /** Runs the task once it is ready. */
    public void apply() { execute(); }
    /**
     * Overriding execute, as ActionEntry does, replaces everything below it in the run chain while
     * apply still reaches it.
     */
    public void execute() { fire(); }
    public void fire() { start(); }
    public void start() { update(); }
    public void update() { onEnter(); }
    public void onEnter() { refresh(); }
    public void refresh() { queueAction(); }
    public void queueAction() { rotate(); }
    public void rotate() { releaseSlot(); }
    public void releaseSlot() { recordSample(); }
    public void recordSample() { onComplete(); }
    public void onComplete() {  }

    /** Whether the task may run now. */
    public boolean isReady() { return isAvailable(); }
    public boolean isAvailable() { return canRun(); }
    public boolean canRun() { return isInstant(); }
    public boolean isInstant() { return isEnabled(); }
    public boolean isEnabled() { return isVisible(); }
    public boolean isVisible() { return isAlwaysVisible(); }
    /**
     * Defaulting to true lets a task with no overrides start on the first queue update that
     * reaches it.
     */
    public boolean isAlwaysVisible() { return true; }

    /** Whether the task, having run, is over. */
    public boolean isDone() { return isFinished(); }
    public boolean isFinished() { return isComplete(); }
    public boolean isComplete() { return isFired(); }
    public boolean isFired() { return true; }

    /** The task's order among tasks of its queue; higher runs first. */
    public int getPriority() { return getCategory(); }
    public int getCategory() { return getType(); }
    public int getType() { return getLayer(); }
    public int getLayer() { return kind(); }
    public int kind() { return getScreenId(); }
    public int getScreenId() { return getOrder(); }
    public int getOrder() { return getKind(); }
    public int getKind() { return getActionType(); }
    public int getActionType() { return getActionId(); }
    public int getActionId() { return 0; }

    /** Lets go of what the task holds once the queue has dropped it. */
    public void dispose() {  }

    public boolean isPersistent() { return false; }
    public boolean isOpaque() { return false; }
    public boolean isBlocking() { return false; }
    public boolean isAnimated() { return false; }
    public boolean shouldSwipe() { return false; }
    public boolean isRepeatable() { return false; }
    public boolean isHoldable() { return false; }
    public boolean canRelease() { return false; }
}
