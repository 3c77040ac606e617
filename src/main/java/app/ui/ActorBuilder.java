/*
 * Builds a tree of timed steps through chained calls, then advances it frame by frame. Building
 * goes through the root's stack of open groups: add and its many alias names put a step into the
 * innermost open group, begin and parallel push a new group, end pops one, and flip, scale and
 * setTime adjust the last step or the current group. Playing is update: each call adds dt to a
 * step's clock and either applies a plain step's progress or, for a group, advances its parallel
 * children together and its sequential children one at a time. A finished step stays done; nothing
 * here rewinds it.
 */
package app.ui;

import java.util.ArrayList;

/**
 * One step of a scene's timeline, and the builder that nests steps into groups. A group runs its
 * children one after another; a child that was flipped runs alongside them, its offset counted from
 * the start of the group. A step that is no group does its work on the stage from its offset, for
 * its duration.
 */
public class ActorBuilder {
    /**
     * Steps in the order added; update reaches the sequential ones one by one through next.
     */
    public final ArrayList<ActorBuilder> children = new ArrayList<>();
    /**
     * Stack of groups still taking steps, used on the builder a chain starts from; the innermost
     * is last, and a group constructor pushes itself so top() is that group until begin is called.
     */
    final ArrayList<ActorBuilder> open = new ArrayList<>();
    /**
     * Children being advanced each frame: the parallel ones started at the group's first update,
     * plus the one sequential child that has not yet finished.
     */
    final ArrayList<ActorBuilder> running = new ArrayList<>();
    /**
     * True for groups, false for plain timed steps; only groups walk children in update.
     */
    final boolean group;
    /**
     * Marks a step to run beside its siblings instead of waiting its turn; set through flip or
     * parallel.
     */
    public boolean parallel;
    /**
     * Seconds the step waits, counted from its first update, before its own clock starts.
     */
    public float offset;
    /**
     * For a plain step, the span its progress runs over; for a group, a minimum length it must
     * reach before it can be done.
     */
    public float duration;
    public float weight = 1F;
    public Director stage;
    /**
     * Seconds received through update so far, including the offset wait.
     */
    float elapsed;
    /**
     * Index of the first child the sequence has not reached yet; parallel children are passed over
     * when reached, since they already run.
     */
    int next;
    /**
     * False until the group's first update, which starts the parallel children and hands that
     * frame's time to the sequential ones.
     */
    boolean begun;
    /**
     * Latched true on finishing; later updates return true at once.
     */
    boolean done;
    /** Set when the screen that started it closes: it does no more work, and its stage drops it. */
    public boolean paused;

    /**
     * A root or nested group; adding itself to open makes top() and lastStep() work on it right
     * away.
     */
    public ActorBuilder() {
        this.group = true;
        this.open.add(this);
    }

    /** A step that starts offset seconds after it is reached and lasts duration seconds. */
    public ActorBuilder(float offset, float duration) {
        // A plain step's open list stays empty, so builder calls that reach top() on it throw
        // IndexOutOfBoundsException; chains must start from a group.
        this.group = false;
        this.offset = offset;
        this.duration = duration;
    }

    public static ActorBuilder create() {
        return new ActorBuilder();
    }

    /** The step's own work at progress 0 to 1; a group or a wait does nothing itself. */
    protected void apply(Director stage, float progress) {
    }

    /**
     * Innermost open group; every add and begin goes into it.
     */
    final ActorBuilder top() {
        return this.open.get(this.open.size() - 1);
    }

    /**
     * Falls back to the group itself when it has no children, so flip or scale right after begin()
     * act on the new group; e.g. begin().flip() makes that group parallel.
     */
    final ActorBuilder lastStep() {
        ArrayList<ActorBuilder> list = top().children;
        return list.isEmpty() ? top() : list.get(list.size() - 1);
    }

    /**
     * Returns the builder, not the step, so a chain keeps working on the same open stack.
     */
    public ActorBuilder add(ActorBuilder step) {
        top().children.add(step);
        return this;
    }

    /** Opens a group inside the current one; steps go into it until end. */
    public ActorBuilder begin() {
        // The new group joins the current one's children before being pushed, so it runs at that
        // place in its parent's sequence.
        ActorBuilder inner = new ActorBuilder();
        top().children.add(inner);
        this.open.add(inner);
        return this;
    }

    /** Opens a group that runs alongside the steps after it. */
    public ActorBuilder parallel() {
        begin();
        // top() is now the new group, so the flag marks it and not its parent.
        top().parallel = true;
        return this;
    }

    /** Closes the current group; the outermost one stays open. */
    public ActorBuilder end() {
        if (this.open.size() > 1) {
            this.open.remove(this.open.size() - 1);
        }
        return this;
    }

    /** Lets the last step run alongside the ones after it. */
    public ActorBuilder flip() {
        lastStep().parallel = true;
        return this;
    }

    /** Starts the last step at the given offset. */
    public ActorBuilder scale(float offset) {
        lastStep().offset = offset;
        return this;
    }

    public ActorBuilder delay(float seconds) {
        // A plain step with no work of its own, so in sequence it only holds the next step back;
        // e.g. delay(2) between two steps starts the second two seconds after the first ends.
        return add(new ActorBuilder(0F, seconds));
    }

    /** Makes the current group last at least the given seconds. */
    public ActorBuilder setTime(float seconds) {
        // The group also waits for all its children, so the longer of the two decides when it
        // ends.
        top().duration = seconds;
        return this;
    }

    public ActorBuilder setScale(float weight) {
        // Sets weight on the builder the chain started from, not on the current group or the last
        // step.
        this.weight = weight;
        return this;
    }

    public ActorBuilder attachTo(Director stage) {
        // Only stores the stage; update is handed its stage by the caller and passes that one
        // down.
        this.stage = stage;
        return this;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final boolean isFinished() {
        return this.done;
    }

    /** Advances the step by dt seconds on the stage; true once it and all it holds are over. */
    public boolean update(Director stage, float dt) {
        // A paused step reports itself finished, so its parent drops it from running and, if it
        // was sequential, moves on.
        if (this.done || this.paused) {
            return true;
        }
        // The clock starts at the first update, so a step's offset counts from the moment its
        // parent first advances it.
        this.elapsed += dt;
        float time = this.elapsed - this.offset;
        // Still inside the offset wait: nothing is applied and no child is started.
        if (time < 0F) {
            return false;
        }
        if (!this.group) {
            // Progress is time over duration, capped at 1; a zero or negative duration jumps
            // straight to 1. E.g. offset 0.5, duration 2, after 1.5 seconds in all: time 1.0 gives
            // progress 0.5.
            apply(stage, this.duration <= 0F ? 1F : Math.min(1F, time / this.duration));
            // Done exactly when time reaches duration, on the same frame that applied progress 1.
            return this.done = time >= this.duration;
        }
        // Time handed to sequential children when first reached: dt only on the group's first
        // update, else 0, so a child reached mid-frame starts its clock on the next frame and the
        // rest of that frame is not carried over.
        float first = 0F;
        if (!this.begun) {
            this.begun = true;
            first = dt;
            // All parallel children start together here, whatever their position, each then
            // waiting out its own offset.
            for (ActorBuilder step : this.children) {
                if (step.parallel) {
                    this.running.add(step);
                }
            }
        }
        boolean blocked = false;
        // Removing with i-- keeps the index on the next entry; a sequential child still running
        // blocks the sequence, a parallel one never does.
        for (int i = 0; i < this.running.size(); i++) {
            ActorBuilder step = this.running.get(i);
            if (step.update(stage, dt)) {
                this.running.remove(i--);
            } else if (!step.parallel) {
                blocked = true;
            }
        }
        // On the first update this runs after the loop above, so a sequential child added here
        // gets no second update in the same frame.
        while (!blocked && this.next < this.children.size()) {
            ActorBuilder step = this.children.get(this.next++);
            // Parallel children are skipped here since they already run; a sequential child that
            // finishes at once, such as one with zero duration, lets the next start in the same
            // frame.
            if (!step.parallel && !step.update(stage, first)) {
                this.running.add(step);
                blocked = true;
            }
        }
        // A group ends when nothing runs, every child was reached and its own minimum time has
        // passed. E.g. children A (0,1), B parallel (0.5,1), C (0,0.5) with 0.6-second frames:
        // frame 1 runs B and starts A, frame 2 ends A and starts C at time 0, frame 3 ends B and
        // C, so the group is done at 1.8 seconds.
        return this.done = this.running.isEmpty() && this.next >= this.children.size() && time >= this.duration;
    }

    // The same steps under the other names that scenes call them by.
    public ActorBuilder addAction(ActorBuilder step) { return add(step); }
    public ActorBuilder addAll(ActorBuilder step) { return add(step); }
    public ActorBuilder addAwaited(ActorBuilder step) { return add(step); }
    public ActorBuilder addCommand(ActorBuilder step) { return add(step); }
    public ActorBuilder addCue(ActorBuilder step) { return add(step); }
    public ActorBuilder addEffect(ActorBuilder step) { return add(step); }
    public ActorBuilder addEvent(ActorBuilder step) { return add(step); }
    public ActorBuilder addFilter(Director stage) { return attachTo(stage); }
    public ActorBuilder addGroup(ActorBuilder step) { return add(step); }
    public ActorBuilder addInstant(ActorBuilder step) { return add(step); }
    public ActorBuilder addMain(ActorBuilder step) { return add(step); }
    public ActorBuilder addPass(ActorBuilder step) { return add(step); }
    public ActorBuilder addStage(ActorBuilder step) { return add(step); }
    public ActorBuilder addTo(Director stage) { return attachTo(stage); }
    public ActorBuilder addToManager(Director stage) { return attachTo(stage); }
    public ActorBuilder addToManager(ActorBuilder step) { return add(step); }
    public ActorBuilder addTrigger(ActorBuilder step) { return add(step); }
    public ActorBuilder after(ActorBuilder step) { return add(step); }
    /**
     * alpha and the other one-float aliases that call setScale change only the builder's weight,
     * unlike at, withDelay, duration and pause(float), which shape the timeline.
     */
    public ActorBuilder alpha(float weight) { return setScale(weight); }
    public ActorBuilder also(ActorBuilder step) { return add(step); }
    /**
     * Aliases that return this do nothing; mirror, reverse and the like leave the steps as they
     * are.
     */
    public ActorBuilder appearance() { return this; }
    public ActorBuilder append(ActorBuilder step) { return add(step); }
    public ActorBuilder appendCue(ActorBuilder step) { return add(step); }
    public ActorBuilder appendParallel(ActorBuilder step) { return add(step); }
    public ActorBuilder appendStep(ActorBuilder step) { return add(step); }
    public ActorBuilder appendWait(ActorBuilder step) { return add(step); }
    /**
     * Only attaches the stage; it does not override the two-argument apply that steps use for
     * their work.
     */
    public ActorBuilder apply(Director stage) { return attachTo(stage); }
    /**
     * at and atTime set the offset of the last step added, or of the current group while it is
     * still empty.
     */
    public ActorBuilder at(float offset) { return scale(offset); }
    public ActorBuilder atTime(float offset) { return scale(offset); }
    public ActorBuilder attach(Director stage) { return attachTo(stage); }
    public ActorBuilder attach(ActorBuilder step) { return add(step); }
    public ActorBuilder attachTo(ActorBuilder step) { return add(step); }
    /**
     * Unlike begin(), this overload adds the given step and opens no group.
     */
    public ActorBuilder begin(ActorBuilder step) { return add(step); }
    public ActorBuilder beginGroup() { return begin(); }
    public ActorBuilder beginParallel() { return parallel(); }
    public ActorBuilder beginScaled() { return begin(); }
    public ActorBuilder beginSequence() { return begin(); }
    public ActorBuilder beginStep() { return begin(); }
    public ActorBuilder beginWith(ActorBuilder step) { return add(step); }
    public ActorBuilder bind(Director stage) { return attachTo(stage); }
    public ActorBuilder bind(ActorBuilder step) { return add(step); }
    public ActorBuilder bindTo(Director stage) { return attachTo(stage); }
    public ActorBuilder branch() { return parallel(); }
    public ActorBuilder branch(ActorBuilder step) { return add(step); }
    /**
     * build and builder open a new nested group rather than finishing the timeline.
     */
    public ActorBuilder build() { return begin(); }
    public ActorBuilder builder() { return begin(); }
    public ActorBuilder camera() { return begin(); }
    public ActorBuilder chain() { return begin(); }
    /**
     * close, commit, done, finish and the like only pop one open group; none of them plays the
     * timeline or sets the done flag.
     */
    public ActorBuilder close() { return end(); }
    public ActorBuilder closeGroup() { return end(); }
    public ActorBuilder commit() { return end(); }
    public ActorBuilder connect(Director stage) { return attachTo(stage); }
    public ActorBuilder current() { return this; }
    public ActorBuilder defaultScale() { return this; }
    public ActorBuilder done() { return end(); }
    /**
     * Sets the current group's minimum length, not the last step's duration.
     */
    public ActorBuilder duration(float seconds) { return setTime(seconds); }
    public ActorBuilder emit() { return begin(); }
    public ActorBuilder endGroup() { return end(); }
    public ActorBuilder endSequence() { return end(); }
    public ActorBuilder endStep() { return end(); }
    public ActorBuilder enter(ActorBuilder step) { return add(step); }
    public ActorBuilder enter() { return begin(); }
    public ActorBuilder fade(float weight) { return setScale(weight); }
    public ActorBuilder finish() { return end(); }
    public ActorBuilder flush() { return end(); }
    public ActorBuilder focus(ActorBuilder step) { return add(step); }
    public ActorBuilder forActor(ActorBuilder step) { return add(step); }
    public ActorBuilder fork() { return parallel(); }
    public ActorBuilder freeze() { return begin(); }
    public ActorBuilder group() { return begin(); }
    public ActorBuilder group(ActorBuilder step) { return add(step); }
    public ActorBuilder include(ActorBuilder step) { return add(step); }
    public ActorBuilder input(ActorBuilder step) { return add(step); }
    public ActorBuilder join() { return this; }
    public ActorBuilder join(ActorBuilder step) { return add(step); }
    public ActorBuilder last() { return this; }
    public ActorBuilder layer() { return begin(); }
    public ActorBuilder load(ActorBuilder step) { return add(step); }
    public ActorBuilder lock() { return begin(); }
    public ActorBuilder loop() { return begin(); }
    public ActorBuilder mark() { return end(); }
    public ActorBuilder markLayer() { return end(); }
    public ActorBuilder mask(ActorBuilder step) { return add(step); }
    public ActorBuilder merge() { return this; }
    public ActorBuilder mirror() { return this; }
    public ActorBuilder mirrorX() { return this; }
    public ActorBuilder named(ActorBuilder step) { return add(step); }
    public ActorBuilder nest() { return begin(); }
    public ActorBuilder newSequence() { return begin(); }
    /**
     * next() opens a group; it does not touch the next index.
     */
    public ActorBuilder next() { return begin(); }
    public ActorBuilder nextStep() { return begin(); }
    public ActorBuilder normalize() { return this; }
    public ActorBuilder onProc(ActorBuilder step) { return add(step); }
    public ActorBuilder opacity(float weight) { return setScale(weight); }
    public ActorBuilder open() { return begin(); }
    public ActorBuilder openGroup() { return begin(); }
    public ActorBuilder pack() { return this; }
    public ActorBuilder pass() { return begin(); }
    /**
     * Adds a wait of the given seconds, as delay does.
     */
    public ActorBuilder pause(float seconds) { return delay(seconds); }
    /**
     * Does nothing; it does not set the paused flag.
     */
    public ActorBuilder pause() { return this; }
    public ActorBuilder pop() { return end(); }
    public ActorBuilder popState() { return end(); }
    public ActorBuilder preload(ActorBuilder step) { return add(step); }
    public ActorBuilder primary() { return begin(); }
    public ActorBuilder push(ActorBuilder step) { return add(step); }
    public ActorBuilder push() { return begin(); }
    public ActorBuilder pushCallback(ActorBuilder step) { return add(step); }
    public ActorBuilder pushChain(ActorBuilder step) { return add(step); }
    public ActorBuilder pushNested(ActorBuilder step) { return add(step); }
    public ActorBuilder pushPause(float seconds) { return delay(seconds); }
    public ActorBuilder pushState() { return begin(); }
    public ActorBuilder pushWith(ActorBuilder step) { return add(step); }
    public ActorBuilder queue(ActorBuilder step) { return add(step); }
    public ActorBuilder refresh() { return this; }
    public ActorBuilder repeat() { return this; }
    /**
     * Leaves elapsed, next and done as they are, so a finished timeline stays finished.
     */
    public ActorBuilder reset() { return this; }
    public ActorBuilder reverse() { return this; }
    public ActorBuilder scaleBy(float weight) { return setScale(weight); }
    public ActorBuilder scaleTo(float weight) { return setScale(weight); }
    public ActorBuilder seal() { return begin(); }
    public ActorBuilder secondary() { return begin(); }
    public ActorBuilder sequence() { return begin(); }
    public ActorBuilder sequential() { return begin(); }
    public ActorBuilder set(ActorBuilder step) { return add(step); }
    public ActorBuilder setAlpha(float weight) { return setScale(weight); }
    public ActorBuilder setAlpha(Director stage) { return attachTo(stage); }
    public ActorBuilder setAmount(float weight) { return setScale(weight); }
    public ActorBuilder setAttribute(ActorBuilder step) { return add(step); }
    public ActorBuilder setAudio(Director stage) { return attachTo(stage); }
    public ActorBuilder setBlend(Director stage) { return attachTo(stage); }
    public ActorBuilder setChannel(Director stage) { return attachTo(stage); }
    public ActorBuilder setColor(ActorBuilder step) { return add(step); }
    public ActorBuilder setContext(Director stage) { return attachTo(stage); }
    public ActorBuilder setDuration(float seconds) { return setTime(seconds); }
    public ActorBuilder setEffect(Director stage) { return attachTo(stage); }
    public ActorBuilder setFactor(float weight) { return setScale(weight); }
    public ActorBuilder setFallback(Director stage) { return attachTo(stage); }
    public ActorBuilder setFilter(Director stage) { return attachTo(stage); }
    public ActorBuilder setGroup(Director stage) { return attachTo(stage); }
    public ActorBuilder setLayer(Director stage) { return attachTo(stage); }
    public ActorBuilder setLayer(ActorBuilder step) { return add(step); }
    public ActorBuilder setListener(Director stage) { return attachTo(stage); }
    public ActorBuilder setMusic(Director stage) { return attachTo(stage); }
    public ActorBuilder setOpacity(float weight) { return setScale(weight); }
    public ActorBuilder setOptions(Director stage) { return attachTo(stage); }
    public ActorBuilder setOutput(Director stage) { return attachTo(stage); }
    public ActorBuilder setOwner(Director stage) { return attachTo(stage); }
    public ActorBuilder setParent(Director stage) { return attachTo(stage); }
    public ActorBuilder setPass(Director stage) { return attachTo(stage); }
    public ActorBuilder setPipeline(Director stage) { return attachTo(stage); }
    public ActorBuilder setPriority(Director stage) { return attachTo(stage); }
    public ActorBuilder setRenderer(Director stage) { return attachTo(stage); }
    public ActorBuilder setRoot(Director stage) { return attachTo(stage); }
    public ActorBuilder setRoot(ActorBuilder step) { return add(step); }
    public ActorBuilder setSink(Director stage) { return attachTo(stage); }
    public ActorBuilder setSlot(ActorBuilder step) { return add(step); }
    public ActorBuilder setSource(ActorBuilder step) { return add(step); }
    public ActorBuilder setSpeed(Director stage) { return attachTo(stage); }
    public ActorBuilder setSpeed(float weight) { return setScale(weight); }
    public ActorBuilder setStage(Director stage) { return attachTo(stage); }
    public ActorBuilder setStage(ActorBuilder step) { return add(step); }
    public ActorBuilder setStyle(Director stage) { return attachTo(stage); }
    public ActorBuilder setTarget(Director stage) { return attachTo(stage); }
    public ActorBuilder setTexture(ActorBuilder step) { return add(step); }
    public ActorBuilder setTheme(Director stage) { return attachTo(stage); }
    public ActorBuilder setTiming(ActorBuilder step) { return add(step); }
    public ActorBuilder setTrack(Director stage) { return attachTo(stage); }
    public ActorBuilder setTransition(Director stage) { return attachTo(stage); }
    public ActorBuilder setViewport(Director stage) { return attachTo(stage); }
    public ActorBuilder slot(ActorBuilder step) { return add(step); }
    public ActorBuilder slotD(ActorBuilder step) { return add(step); }
    /**
     * Without a stage this only opens a group and plays nothing.
     */
    public ActorBuilder start() { return begin(); }
    /** Attaches the timeline to the stage and plays it there. */
    public ActorBuilder start(Director stage) {
        attachTo(stage);
        Director.play(this);
        return this;
    }
    public ActorBuilder start(ActorBuilder step) { return add(step); }
    public ActorBuilder step() { return begin(); }
    public ActorBuilder sync() { return begin(); }
    public ActorBuilder tag(ActorBuilder step) { return add(step); }
    public ActorBuilder target(ActorBuilder step) { return add(step); }
    public ActorBuilder targetValue(ActorBuilder step) { return add(step); }
    public ActorBuilder then(ActorBuilder step) { return add(step); }
    public ActorBuilder then() { return this; }
    public ActorBuilder timeScale(float weight) { return setScale(weight); }
    public ActorBuilder tint(ActorBuilder step) { return add(step); }
    public ActorBuilder toColor(ActorBuilder step) { return add(step); }
    public ActorBuilder toSequence() { return begin(); }
    public ActorBuilder toValue(float weight) { return setScale(weight); }
    public ActorBuilder ungroup() { return end(); }
    public ActorBuilder use(ActorBuilder step) { return add(step); }
    public ActorBuilder waitFor(ActorBuilder step) { return add(step); }
    public ActorBuilder weight(float weight) { return setScale(weight); }
    public ActorBuilder where(ActorBuilder step) { return add(step); }
    public ActorBuilder with(ActorBuilder step) { return add(step); }
    public ActorBuilder withAlpha(float weight) { return setScale(weight); }
    public ActorBuilder withAsset(ActorBuilder step) { return add(step); }
    public ActorBuilder withBackground(ActorBuilder step) { return add(step); }
    public ActorBuilder withColor(ActorBuilder step) { return add(step); }
    /**
     * Sets the last step's offset, as at does.
     */
    public ActorBuilder withDelay(float offset) { return scale(offset); }
    public ActorBuilder withDuration(float seconds) { return setTime(seconds); }
    public ActorBuilder withEvent(ActorBuilder step) { return add(step); }
    public ActorBuilder withId(ActorBuilder step) { return add(step); }
    public ActorBuilder withImage(ActorBuilder step) { return add(step); }
    public ActorBuilder withKey(ActorBuilder step) { return add(step); }
    public ActorBuilder withLabel(ActorBuilder step) { return add(step); }
    public ActorBuilder withMask(ActorBuilder step) { return add(step); }
    public ActorBuilder withScale(float weight) { return setScale(weight); }
    public ActorBuilder withSlot(ActorBuilder step) { return add(step); }
    public ActorBuilder withSource(ActorBuilder step) { return add(step); }
    public ActorBuilder withSprite(ActorBuilder step) { return add(step); }
    public ActorBuilder withStyle(ActorBuilder step) { return add(step); }
    public ActorBuilder withTag(ActorBuilder step) { return add(step); }
    public ActorBuilder withTarget(ActorBuilder step) { return add(step); }
    public ActorBuilder withTexture(ActorBuilder step) { return add(step); }
    public ActorBuilder withWeight(float weight) { return setScale(weight); }
    public ActorBuilder wrap() { return begin(); }
    /**
     * Closes the current group, while wrap() opens one.
     */
    public ActorBuilder wrapGroup() { return end(); }
    public ActorBuilder zoom(float weight) { return setScale(weight); }
    public ActorBuilder play(ActorBuilder step) { return add(step); }
    /**
     * Sets the current group's minimum length and closes nothing.
     */
    public ActorBuilder endLevel(float seconds) { return setTime(seconds); }
    public ActorBuilder readInfoBlock(float weight) { return setScale(weight); }
}
