/*
 * Keeps per-scene state (unit, targets, flags, palette, tween) and many static factories, each
 * returning an ActorBuilder step whose apply writes one kind of value into the Director: cue rows,
 * frames, layer values, visibility, offsets, the screen value, colors, alphas, angles, loaded ids,
 * names or focus. Most public names are one-line aliases of a few base factories, so the argument
 * types, not the name, decide which step is built. The constructor points every Object field at
 * the unit; setUnits fills targets and their models. Building runs down a chain of names to
 * whichever link a subclass overrides.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A scene: the timeline of steps that plays for a unit, such as a move's animation, built by a
 * subclass and handed to the {@link Director}. The static methods make the steps; subclasses call
 * them, and the stage, under many names.
 */
public class Scene {
    /**
     * Read by isEnemy and rangeTween, and given to anchor by the constructor. It may be null, in
     * which case isEnemy answers false; what the palette and tween do with a null source is up to
     * those classes.
     */
    public Unit3 unit;
    /** The timeline the subclass builds, under the names the subclasses give it. */
    public ActorBuilder action, actionChain, actions, activeActor, activeBuilder, activeChain, actor, animation, builder, chain, content, effect, effectChain, filterChain, graph, root, rootBuilder, rootNode, script, sequence, stage, template, timeline;
    /** What the scene's steps are anchored to: the unit or settings it was made for. */
    public Object anchor, tint, colorArea, color, envelopeCurve, skin, assets, atlas, atlasTexture, audio, audioChannel, audioTarget, blendMode, config, context, cueTarget, curve, defaultChannel, defaultCurve, defaultFilter, defaultMode, defaultTarget, defaultTexture, easing, effectAnchor, emitter, emitterTarget, emitterTexture, emptyRegion, frameInfo, glowTexture, hTable, iconFrames, images, interpolator, labelStyle, lanternTexture, layer, layerSource, mirrored, overlayTexture, owner, ptr, sheet, smokeTexture, soundBank, soundContext, soundEmitter, soundOwner, soundSource, soundTarget, sounds, sourceSetting, sourceTexture, sparkTexture, spriteCurve, spriteLayer, spriteMode, spriteSheet, spriteTarget, stepMode, style, subject, target, targetAnchor, texture, tiles, userAnchor;
    public Scene delegate;
    /** The models of the units the scene aims at; null until it is aimed. */
    public ActorList targetDecal;
    public static final Logger LOGGER = LoggerFactory.getLogger(Scene.class);
    /** The stage the scene plays on. */
    public Director director = Director.stage, battleHost = Director.stage, host = Director.stage, audioHub = Director.stage;
    /**
     * Written only by setUnits and the methods that reach it, and null before the first of them.
     * The caller's array is kept as passed, so later writes into it change targets but not
     * targetDecal, which is filled once per call.
     */
    public Unit3[] targets;
    public byte itemId;
    /**
     * False until start or any of its aliases runs, and never set back to false in this class, so
     * isOpen stays true from then on and isDone turns true the first time the Director is idle
     * afterwards.
     */
    public boolean started;

    /** The subject's sprite and cry, and the pace of its quads. */
    public ScenePalette palette;
    /**
     * Created together with palette by anchor from the same source; a second anchor call replaces
     * both, and anything that kept a reference to the earlier ones still holds them.
     */
    public SceneTween tween;

    /**
     * What a scene that picks another one by the battle's ground hands on to it: the units it aims
     * at as a list, or one unit, or else a stage index (-1 for none).
     */
    public ActorList configs;
    public Unit3 targetConfig;
    /**
     * Byte range, so indices run from -128 to 127, with -1 meaning none; the field already holds
     * -1 before the constructor body runs.
     */
    public byte stageIndex = -1;
    /** Whether the scene may play; a scene that hands on to another also waits for that one. */
    public boolean ready = true;

    /**
     * Only reports the field; nothing in this class sets ready to anything but its initial true.
     */
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Field initializers run before this body: the four Director fields have already taken
     * whatever Director.stage held at that moment, and ready, visible, stageIndex and effectSlots
     * are set. Reassigning Director.stage later doesn't move a scene that already exists.
     */
    public Scene(Unit3 unit) {
        this.unit = unit;
        // Every Object field, from anchor to userAnchor, starts out as this same unit, so a
        // subclass that reads skin or texture before assigning its own gets the unit back.
        anchor(unit);
    }

    /**
     * Package-private and final: subclasses can't override it, and only code in app.ui can call
     * it. Each call resets every Object alias at once and replaces palette and tween with new
     * instances built from the same source.
     */
    final void anchor(Object source) {
        // One chained assignment, evaluated from the right, so all of these fields end up with the
        // same reference and none can differ from the others after this line.
        anchor = tint = colorArea = color = envelopeCurve = skin = assets = atlas = atlasTexture = audio = audioChannel = audioTarget = blendMode = config = context = cueTarget = curve = defaultChannel = defaultCurve = defaultFilter = defaultMode = defaultTarget = defaultTexture = easing = effectAnchor = emitter = emitterTarget = emitterTexture = emptyRegion = frameInfo = glowTexture = hTable = iconFrames = images = interpolator = labelStyle = lanternTexture = layer = layerSource = mirrored = overlayTexture = owner = ptr = sheet = smokeTexture = soundBank = soundContext = soundEmitter = soundOwner = soundSource = soundTarget = sounds = sourceSetting = sourceTexture = sparkTexture = spriteCurve = spriteLayer = spriteMode = spriteSheet = spriteTarget = stepMode = style = subject = target = targetAnchor = texture = tiles = userAnchor = source;
        palette = new ScenePalette(source);
        tween = new SceneTween(source);
    }

    /** Builds the timeline; a subclass overrides one of these names. */
    public Scene build() { return buildScene(); }
    /**
     * The build chain has one fixed order, from build down to advance. An override of any link
     * catches calls to every name above it, while calling a name below it skips the override.
     * Example: a subclass overriding buildEffects is reached from build after twenty-two calls,
     * yet spawnScythe() goes straight to advance and returns this with nothing built.
     */
    public Scene buildScene() { return buildLayout(); }
    public Scene buildLayout() { return buildEffect(); }
    public Scene buildEffect() { return buildStage(); }
    public Scene buildStage() { return buildPasses(); }
    public Scene buildPasses() { return buildGraph(); }
    public Scene buildGraph() { return enter(); }
    public Scene enter() { return createLayout(); }
    public Scene createLayout() { return buildPipeline(); }
    public Scene buildPipeline() { return buildChain(); }
    public Scene buildChain() { return setup(); }
    public Scene setup() { return render(); }
    /**
     * This no-argument render is a link of the chain; the static render(int, int) further down
     * sets a layer value and is what any call with two ints reaches.
     */
    public Scene render() { return load(); }
    /**
     * load() with no arguments is the chain link; load(String) further down records a name
     * instead.
     */
    public Scene load() { return initStage(); }
    public Scene initStage() { return enterStage(); }
    public Scene enterStage() { return configure(); }
    public Scene configure() { return buildTimeline(); }
    public Scene buildTimeline() { return buildShowAnimation(); }
    public Scene buildShowAnimation() { return buildSequence(); }
    public Scene buildSequence() { return buildPrimary(); }
    public Scene buildPrimary() { return buildHitAnimation(); }
    public Scene buildHitAnimation() { return buildEffects(); }
    /**
     * spawnScythe is the last overridable link before advance, so overriding it catches every name
     * in the chain except advance itself.
     */
    public Scene buildEffects() { return spawnScythe(); }
    public Scene spawnScythe() { return advance(); }
    /**
     * End of the chain. A subclass that overrides no link gets this scene back from build
     * unchanged, with every ActorBuilder field still at its default null.
     */
    public Scene advance() { return this; }

    /** Builds the other form of the timeline, where a subclass has one. */
    public Scene buildAlternate() { return buildAlternateScene(); }
    /**
     * A second chain of seven names from buildAlternate to create, with the same rule: an override
     * catches only the names above it, so a subclass overriding buildPreview is reached from
     * buildAlternate but not from prepare.
     */
    public Scene buildAlternateScene() { return buildAltLayout(); }
    public Scene buildAltLayout() { return buildSecondary(); }
    public Scene buildSecondary() { return buildPreview(); }
    public Scene buildPreview() { return buildAlternateTimeline(); }
    public Scene buildAlternateTimeline() { return prepare(); }
    public Scene prepare() { return create(); }
    /**
     * End of the alternate chain. The instance create() takes nothing, the static
     * create(ActorBuilder) takes a builder and ends it, so the argument list picks between them.
     */
    public Scene create() { return this; }

    /** Builds the closing form of the timeline, where a subclass has one. */
    public Scene buildFinal() { return exit(); }
    /**
     * The only link below buildFinal: overriding exit also changes buildFinal, while overriding
     * buildFinal leaves exit returning this.
     */
    public Scene exit() { return this; }

    /** Whether the scene may be built now: once the stage has nothing left to play. */
    public boolean isLoaded() {
        // Asks the Director's static idle state, not this scene, so at any given moment every
        // scene gives the same answer.
        return Director.isIdle();
    }

    /** Marks the scene as started once its timeline is handed on. */
    public Scene start() {
        // Idempotent: later calls leave started true and return the same scene, so several start
        // aliases in a row change nothing more.
        this.started = true;
        return this;
    }

    /** Starts a scene that plays on until it is replaced; its timeline is handed on as start does. */
    public Scene startLoop() {
        // Goes through start, so a subclass that overrides start changes startLoop as well;
        // overriding startLoop leaves start alone.
        return start();
    }

    /** Whether the scene has started and the stage has played it out. */
    public boolean isDone() {
        // False before start even while the Director is idle, and false while anything still plays
        // after start. The isDone(boolean) link further down belongs to the permission chain and
        // never looks at started.
        return this.started && Director.isIdle();
    }

    /**
     * This and every name down to initChildren only forward to start: overriding start changes all
     * thirty-three at once, while overriding one of them affects that name alone. finish and
     * complete also just set started and end nothing.
     */
    public Scene onBuilt() { return start(); }
    public Scene finishLayout() { return start(); }
    public Scene finishSetup() { return start(); }
    public Scene setupLayout() { return start(); }
    public Scene finishBuild() { return start(); }
    public Scene onEnter() { return start(); }
    public Scene initialize() { return start(); }
    public Scene markReady() { return start(); }
    public Scene commit() { return start(); }
    public Scene onLayoutBuilt() { return start(); }
    public Scene launch() { return start(); }
    public Scene onTimelineBuilt() { return start(); }
    public Scene finish() { return start(); }
    public Scene activate() { return start(); }
    public Scene markBuilt() { return start(); }
    public Scene layoutChildren() { return start(); }
    public Scene onLoaded() { return start(); }
    public Scene startChain() { return start(); }
    public Scene buildLayers() { return start(); }
    public Scene initLayout() { return start(); }
    public Scene initLayers() { return start(); }
    public Scene attachListeners() { return start(); }
    public Scene setupViews() { return start(); }
    public Scene initScene() { return start(); }
    public Scene layout() { return start(); }
    public Scene init() { return start(); }
    public Scene markStarted() { return start(); }
    public Scene onAnimationStart() { return start(); }
    public Scene afterBuild() { return start(); }
    public Scene setupScene() { return start(); }
    public Scene rebuild() { return start(); }
    public Scene complete() { return start(); }
    public Scene initChildren() { return start(); }

    /** The combiners, called by scenes without their class. */
    public static ActorBuilder create(ActorBuilder builder) { return builder.end(); }
    /**
     * Static so that scenes outside this class can build chains with them. create and wrap both
     * just end the builder, while combine and blend both hand builder, step and offset to
     * NodeBlend.blend, so each pair is interchangeable.
     */
    public static ActorBuilder combineNodes(ActorBuilder builder, ActorBuilder step) { return NodeUtil.combineNodes(builder, step); }
    public static ActorBuilder combine(ActorBuilder builder, ActorBuilder step, float offset) { return NodeBlend.blend(builder, step, offset); }
    public static ActorBuilder blend(ActorBuilder builder, ActorBuilder step, float offset) { return NodeBlend.blend(builder, step, offset); }
    /**
     * The only combiner that starts from nothing: ChainHelper makes a new chain from the duration
     * alone, with no builder passed in.
     */
    public static ActorBuilder createChain(float duration) { return ChainHelper.createChain(duration); }
    public static ActorBuilder wrap(ActorBuilder builder) { return builder.end(); }

    /** The hit of a move of the given type: its sound goes to the stage with the hit. */
    public ActorBuilder rangeTween(RangeKind type) {
        // Queues a kind-2 cue at once, on channel 0 and layer 0, at volume 1, with the enum
        // position of type as the id. For the third RangeKind constant the row is {2, 2, 0, 0, 1};
        // reordering the constants changes which id each type sends.
        return playSound(2, type.ordinal(), 0, 0, 0F, 1F, this.unit);
    }

    /** Shows the scene's unit: the screen fades in over 0.4 seconds. */
    public ActorBuilder showTween() {
        // Resolves to pulse(int, float), not the pulse(int, int) alias of setLayer, because 0.4F
        // can't narrow to int. Mode 0 runs the screen value from 1 down to 0; at progress 0.5,
        // about 0.2 seconds in, it writes 0.5.
        return pulse(0, 0.4F);
    }

    public Scene begin() { return start(); }
    public Scene attach() { return start(); }

    /**
     * Drops start's return value, so callers get nothing back to chain on.
     */
    public void refresh() {
        start();
    }

    /** The units the scene aims at. */
    public void setUnits(Unit3[] targets) {
        // targets is assigned before the loop, so a null array throws from the loop with targets
        // already null and targetDecal already replaced by an empty list.
        this.targets = targets;
        // A fresh list on every call, so models from an earlier aim never pile up with the new
        // ones.
        this.targetDecal = new ActorList();
        for (Unit3 target : targets) {
            if (target != null) {
                // Each target adds its whole models array from index 0, in array order: two
                // targets with three models each give six entries, the first target's first. Null
                // entries add nothing.
                this.targetDecal.addAll(target.models, 0, target.models.length);
            }
        }
    }

    public void sendMessage(Unit3[] targets) {
        // Only aims the scene through setUnits; the targets given replace any earlier ones.
        setUnits(targets);
    }

    /** Aims the scene at one unit. */
    public Scene withTarget(Unit3 target) {
        // A null target still yields a one-element targets array holding null, and an empty
        // targetDecal, since the loop skips it.
        setUnits(new Unit3[] { target });
        return this;
    }

    public Scene bind(Unit3 target) {
        // bind, resolve and plan all forward to withTarget and return this scene, so any of them
        // can sit in a call chain.
        return withTarget(target);
    }

    public Scene resolve(Unit3 target) {
        return withTarget(target);
    }

    public Scene plan(Unit3 target) {
        return withTarget(target);
    }

    public Scene build(Unit3 target) {
        // Aims before building, so whichever link of the build chain a subclass overrides already
        // sees targets and targetDecal filled for this one unit.
        return withTarget(target).build();
    }

    /** Whether the scene's unit stands on the second side, which plays its scenes mirrored. */
    public boolean isEnemy() {
        // Any nonzero side counts as the second side, so side 1 and side 2 both answer true; a
        // null unit answers false without side being read.
        return this.unit != null && this.unit.side != 0;
    }

    /**
     * Four more names for isEnemy: overriding isEnemy changes all of them, but overriding one of
     * these changes only that name.
     */
    public boolean isEnemyMode() { return isEnemy(); }
    public boolean isEnemySide() { return isEnemy(); }
    public boolean isMirrored() { return isEnemy(); }
    public boolean hasAltLayout() { return isEnemy(); }

    /** Whether the scene may be skipped or left; a subclass overrides one of these names. */
    public boolean canSkip(boolean request) { return isSkippable(request); }
    /**
     * A sixteen-link chain from canSkip down to allowsInput, with request passed along unchanged.
     * An override of one link becomes the answer of every name above it, while names below still
     * reach the default: a subclass whose canStart returns false makes canSkip false but leaves
     * canRetry true.
     */
    public boolean isSkippable(boolean request) { return isRepeatable(request); }
    public boolean isRepeatable(boolean request) { return canRepeat(request); }
    public boolean canRepeat(boolean request) { return isRemovable(request); }
    public boolean isRemovable(boolean request) { return canBeRemoved(request); }
    public boolean canBeRemoved(boolean request) { return isDone(request); }
    /**
     * This isDone takes a boolean and is only a link of the permission chain; by default it
     * returns true even before start, unlike isDone().
     */
    public boolean isDone(boolean request) { return isBlocking(request); }
    public boolean isBlocking(boolean request) { return handleBack(request); }
    public boolean handleBack(boolean request) { return canStart(request); }
    public boolean canStart(boolean request) { return canRetry(request); }
    public boolean canRetry(boolean request) { return canLeave(request); }
    public boolean canLeave(boolean request) { return canContinue(request); }
    public boolean canContinue(boolean request) { return canCancel(request); }
    public boolean canCancel(boolean request) { return canActivate(request); }
    public boolean canActivate(boolean request) { return allowsInput(request); }
    /**
     * The default for the whole chain: true for either value of request.
     */
    public boolean allowsInput(boolean request) { return true; }

    /** A step that plays the species' sound of the id (SoundManager.spawn) once the timeline reaches it. */
    public static ActorBuilder spriteSound(short id, short species) {
        // Builds its step through NodeFactory.call instead of subclassing ActorBuilder; the lambda
        // captures id and species and runs when the step is reached, while every other argument to
        // spawn is fixed.
        return NodeFactory.call((step, tween) -> GameClient.audio.spawn((byte) 0, id, species, false, 0F, 1F, 1F, 0));
    }

    /** A cue of the given kind and id on a channel and layer, at the given volume, due delay milliseconds after its group starts. */
    public static ActorBuilder playSound(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) {
        // Zero length, with the start given in milliseconds and turned into seconds: delay 250
        // becomes 0.25.
        return new ActorBuilder(delay / 1000F, 0F) {
            {
                // Set in an instance initializer of the anonymous subclass, so the flag is already
                // in place when the builder is returned.
                this.parallel = true;
            }

            protected void apply(Director stage, float progress) {
                // Appends a new five-float row per apply; the ints widen to float, so kind 2, id
                // 7, channel 1, layer 0 at volume 0.5 give {2, 7, 1, 0, 0.5}. Ids stay exact as
                // floats only up to 16,777,216.
                stage.cues.add(new float[] { kind, id, channel, layer, volume });
            }
        };
    }

    /**
     * The seventy-one names down to tween all pass the same seven arguments to playSound. Several
     * of them, such as frame, layer, sprite, effect and emitter, also name factories with other
     * parameter lists, and Java picks by argument types, so only the seven-argument form ending in
     * an Object queues a cue.
     */
    public static ActorBuilder addSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder createDataStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder createEffectNode(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder createEmitter(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder createSound(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder createSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder cue(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder cueStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder decal(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * delayStep has three forms: this one queues a cue, delayStep(0, 1F) moves the screen value
     * over a second, and delayStep(1F) only waits.
     */
    public static ActorBuilder delayStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder drawSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder dust(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * effect has five forms: this cue, a six-argument frame, effect(int, float) for the screen
     * value, effect(int) recording an id, and effect(String) recording a name.
     */
    public static ActorBuilder effect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder effectCue(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder effectStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * emitter has five forms: this one queues a cue, the six-argument one shows a frame, the
     * seven-float one swings a layer, emitter(int, float) moves the screen value and emitter(int)
     * records an id.
     */
    public static ActorBuilder emitter(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder fireLayer(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder flameLayer(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * frame(1, 2, 3, 4, 5F, 6F, unit) lands here; frame with six arguments shows or turns a frame,
     * and frame(1, 2) sets layer 1's state to 2.
     */
    public static ActorBuilder frame(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder frameStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder frames(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder icon(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder image(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder itemEffect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder keyframe(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder labelStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * layer has six forms besides the field of the same name: this cue, a six-argument frame, two
     * ints for a state, an int and a boolean for visibility, one int for a loaded id, and a Color
     * tint.
     */
    public static ActorBuilder layer(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder makeDisplay(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder makePart(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder makeSource(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder makeSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder makeStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder particle(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * particles with an Object last queues a cue; with six arguments it shows a frame and with
     * seven ending in floats it swings a layer.
     */
    public static ActorBuilder particles(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder placeSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder playAction(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder playEffect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder playSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder resourceStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder selectLod(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * sound with seven arguments queues a cue; sound(5) with a single int only records 5 as
     * loaded.
     */
    public static ActorBuilder sound(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundAt(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundCue(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundEffect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundEvent(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundNode(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder soundTween(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * source(1, 2, 0, 0, 0F, 1F, unit) queues a cue; source(2) records id 2 as loaded and queues
     * nothing.
     */
    public static ActorBuilder source(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * spark with an Object last queues a cue; with seven numbers ending in floats it goes to the
     * swinging shake instead.
     */
    public static ActorBuilder spark(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawn(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnActor(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnEffect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnEmitter(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnEntry(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnSprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spawnStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * sprite with seven arguments is a cue; sprite(int), the base of the single-int group, records
     * a loaded id, and sprite(int, int) sets a layer state.
     */
    public static ActorBuilder sprite(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteAction(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteAt(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteEffect(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteEntry(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteFilter(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteFrame(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteLayer(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteNode(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteStep(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    public static ActorBuilder spriteTween(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * This static stage step has nothing to do with the Director named stage inside apply or with
     * Director.stage.
     */
    public static ActorBuilder stage(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * track with seven arguments queues a cue; track(3) only records id 3 as loaded.
     */
    public static ActorBuilder track(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }
    /**
     * tween with an Object last queues a cue. With a float last, tween(1, 2, 3, 4, 5F, 6F, 7F)
     * picks the seven-float shake, since that match needs no boxing.
     */
    public static ActorBuilder tween(int kind, int id, int channel, int layer, float delay, float volume, Object anchor) { return playSound(kind, id, channel, layer, delay, volume, anchor); }

    /** Shows frame of effect, held for hold seconds. */
    public static ActorBuilder flash(int target, int effect, int frame, int x, int y, float hold) {
        // Starts at once and lasts hold seconds; apply writes the same frame for the same effect
        // on every call, so the entry stays in place for the whole hold. frames is keyed by
        // effect, and frameCue writes the same map by id, so a later step with that key replaces
        // the frame.
        return new ActorBuilder(0F, hold) {
            protected void apply(Director stage, float progress) {
                stage.frames.put(effect, frame);
            }
        };
    }

    /**
     * Eighty names for flash, all five ints then a float. Where a name also has frameCue's form
     * (frame, animation, glow), a float in the fifth place picks frameCue, which turns the frame
     * as well.
     */
    public static ActorBuilder actorFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder addFlicker(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animate(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animateGroup(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animateLoaded(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animateSprite(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animatedImage(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * animation(1, 2, 3, 4, 5, 6F) shows a frame here; animation(1, 2, 3, 4, 5F, 6F) also turns
     * it, animation(5) records an id and animation("x") records a name.
     */
    public static ActorBuilder animation(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animationFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animationPart(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder animationStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder attachAction(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * burst has four forms: this frame, the seven-argument swing, burst(int, int, float, float)
     * with a millisecond start, and burst(int, int, int, float) holding from the group's start.
     */
    public static ActorBuilder burst(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder caption(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder createBlur(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder createFeedback(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder createFlare(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * createFlash with six arguments shows a frame; createFlash(2, 1) stores 1 for layer 2 in
     * values.
     */
    public static ActorBuilder createFlash(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder createFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder dialogLine(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * effect(0, 4, 2, 0, 0, 0.5F) writes frame 2 for effect 4 and keeps it for half a second.
     */
    public static ActorBuilder effect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder effectAction(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder effectFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder effectPart(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder effectStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder effectTween(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder emit(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder emitEffect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder emitter(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder fadeFilter(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder fadeNode(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder fieldAction(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder fillLayer(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder filter(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flameEffect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flameNoise(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flare(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flareNode(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flashCue(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flashLayer(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flicker(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder flower(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * frame(1, 2, 3, 4, 5, 6F) resolves here, the most specific match since 5 is an int, and
     * writes frame 3 for effect 2; frame(1, 2, 3, 4, 5F, 6F) goes to frameCue, writes frame 2 for
     * id 1 and turns it by up to 6 degrees.
     */
    public static ActorBuilder frame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameAction(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameAnimation(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameEntry(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameNode(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameSprite(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder frameTween(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder glow(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder layer(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder layerPart(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder makeFilter(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder makeFlame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder makeFlash(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder makeIcon(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder makeTint(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder modelPart(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder moveActor(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * overlay has four forms: this frame, overlay(int, int) for a layer state, overlay(int,
     * boolean) for visibility, and overlay(float) for a plain wait.
     */
    public static ActorBuilder overlay(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder overlayAction(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder partStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder particleNode(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder particleStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder particles(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder playAnimation(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder playEffect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder playStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder showEffect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * spawn with six arguments shows a frame; with seven ending in an Object it queues a cue;
     * spawn(1, 2, 3F, 4F) holds layer 1 at state 2.
     */
    public static ActorBuilder spawn(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder spawnEffect(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder sprite(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder spriteFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder spriteStep(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder spriteTween(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder tileFrame(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    public static ActorBuilder trackNode(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }
    /**
     * tween with six arguments shows a frame; the five-argument tween(1, 0, 0F, 1F, 0.05F) ramps
     * alpha instead.
     */
    public static ActorBuilder tween(int target, int effect, int frame, int x, int y, float hold) { return flash(target, effect, frame, x, y, hold); }

    /** Sets the state of a layer. */
    public static ActorBuilder setLayer(int layer, int value) {
        // Starts and ends at once. values is also written by moveSprite and the four-argument
        // shake, so whichever of them applies last decides the layer's state.
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.values.put(layer, value);
            }
        };
    }

    /**
     * Eighty-four names taking two ints. Watch names shared with float forms: pulse(0, 1) comes
     * here and stores 1 for layer 0, while pulse(0, 1F) moves the screen value, because (int, int)
     * is the more specific match for two ints.
     */
    public static ActorBuilder addMask(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder addRowFilter(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder blendMode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder border(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder channelNode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createBurst(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createFlash(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createOverlay(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createPulse(int layer, int value) { return setLayer(layer, value); }
    /**
     * createRing has four forms: this state, the seven-argument swing, a Color tint, and
     * createRing(int, int, int, float) holding a state for a time.
     */
    public static ActorBuilder createRing(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createRow(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createRowStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createTint(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder createWave(int layer, int value) { return setLayer(layer, value); }
    /**
     * delay(0, 1) stores 1 for layer 0 and waits for nothing; delay(0, 1F) moves the screen value
     * and delay(1F) is the plain wait.
     */
    public static ActorBuilder delay(int layer, int value) { return setLayer(layer, value); }
    /**
     * fade has eight forms across this class; with two ints it only stores a layer state, fade(2,
     * 1) putting 1 for layer 2.
     */
    public static ActorBuilder fade(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder fadeTo(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder flag(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder flagStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder frame(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder glow(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layer(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerAction(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerMode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerState(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerSwitch(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerToggle(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerToggleStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder layerTween(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder makeFade(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder makeRing(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder makeRow(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder makeSwitch(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder makeTint(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder mark(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder marker(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder mask(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder modeNode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder overlay(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder pairEntry(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder passNode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder pulse(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder ramp(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder ray(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder relay(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder render(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder reparent(int layer, int value) { return setLayer(layer, value); }
    /**
     * repeat(1, 2) sets layer 1 once; repeat(1, 2, 3, 0.5F) holds state 2 for half a second and
     * then sets 0.
     */
    public static ActorBuilder repeat(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder ring(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder ripple(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder rotation(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder rowLayer(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder rowNode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder rowOffset(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder rowWave(int layer, int value) { return setLayer(layer, value); }
    /**
     * rumble sets a state only; the swinging forms are the seven-argument shake names.
     */
    public static ActorBuilder rumble(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setEffect(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setFlag(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setLayerMode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setLayerState(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setLayerVisible(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder setState(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder showLayer(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder spacer(int layer, int value) { return setLayer(layer, value); }
    /**
     * sprite(3, 4) stores 4 for layer 3; sprite(3) records id 3 as loaded.
     */
    public static ActorBuilder sprite(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder stateAction(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder stateCue(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder stateEffect(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder stateNode(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder stateStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder tiles(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder tint(int layer, int value) { return setLayer(layer, value); }
    /**
     * toggle(3, 1) stores the int 1 for layer 3 in values; toggle(3, true) is the base of the next
     * group and writes visible instead.
     */
    public static ActorBuilder toggle(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder toggleCue(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder toggleLayer(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder toggleStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder visibilityStep(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder visibilityTween(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder visibleAction(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder wave(int layer, int value) { return setLayer(layer, value); }
    public static ActorBuilder waveFilter(int layer, int value) { return setLayer(layer, value); }
    /**
     * zoom with two ints sets a state, with three ints and a float holds one for a time, and with
     * seven arguments swings the layer.
     */
    public static ActorBuilder zoom(int layer, int value) { return setLayer(layer, value); }

    /** Shows or hides a layer. */
    public static ActorBuilder toggle(int layer, boolean on) {
        // Starts and ends at once; visible is keyed by layer and takes the boolean as given, so a
        // later toggle of the same layer replaces it.
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.visible.put(layer, on);
            }
        };
    }

    /**
     * Fifty names with an int and a boolean. No other base takes a boolean second, so any call
     * passing true or false lands here: fade(2, false) hides layer 2 rather than fading anything.
     */
    public static ActorBuilder createFade(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder createLayer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder createNoise(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder createSource(int layer, boolean on) { return toggle(layer, on); }
    /**
     * createTint has four forms: createTint(1, 1) stores a state, createTint(1, true) shows layer
     * 1, createTint(0, 1F) moves the screen value, and the Color form tints.
     */
    public static ActorBuilder createTint(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder emitterShape(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder fade(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder fadeStep(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder fadeTiming(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder flagAction(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder flagCallback(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder flagEntry(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder flagStep(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder groupToggle(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder hudVisibility(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder lane(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder layer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder layerPass(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder layerToggle(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder layerVisibility(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder lightPoint(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder lightPulse(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder loadSprite(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder lockLayer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder lockStep(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder makeEmitter(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder makeKenBurns(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder makeRegion(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder outline(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder overlay(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder palette(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder paletteNode(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder setFlag(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder setLayerVisible(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder setOverlay(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder setSpriteVisible(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder setVisible(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder showActor(int layer, boolean on) { return toggle(layer, on); }
    /**
     * showLayer(2, true) shows layer 2, showLayer(2, 1) stores 1 for it in values, and
     * showLayer(2) records id 2 as loaded.
     */
    public static ActorBuilder showLayer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder showSprite(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder signal(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder switchNode(int layer, boolean on) { return toggle(layer, on); }
    /**
     * timeline(2, true) shows layer 2; timeline(2) records id 2, and timeline(2, 3, 0F, 500F)
     * holds layer 2 at 3 for half a second.
     */
    public static ActorBuilder timeline(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder timer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder tint(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder toggleLayer(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder toggleStep(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder visibilityStep(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder withScroll(int layer, boolean on) { return toggle(layer, on); }
    public static ActorBuilder withTrail(int layer, boolean on) { return toggle(layer, on); }

    /** Swings a layer by dx, dy, count times over period plus step seconds each, back to rest. */
    public static ActorBuilder shake(int layer, int mode, int count, float period, float step, float dx, float dy) {
        // Counts of 0 or below become one swing, so the step never lasts less than period plus
        // step: count 0 with period 0.2 and step 0.1 still lasts 0.3 seconds.
        float turns = Math.max(1, count);
        // Starts at once; the length is turns times period plus step, in seconds: count 3, period
        // 0.1 and step 0.05 last 0.45 seconds.
        return new ActorBuilder(0F, turns * (period + step)) {
            protected void apply(Director stage, float progress) {
                // progress times turns full sine cycles. With 3 turns, progress 1/12 gives
                // sin(π/2) = 1, the full dx and dy; 1/6 gives 0, at rest; 1/4 gives -1, the
                // opposite way. At progress 1 it is back at rest, up to float rounding.
                float swing = (float) Math.sin(progress * turns * 2.0 * Math.PI);
                // A new two-float array per apply, the same swing scaling both axes, so the offset
                // moves along the line from (-dx, -dy) to (dx, dy); the map entry for layer is
                // replaced, not added to.
                stage.offsets.put(layer, new float[] { swing * dx, swing * dy });
            }
        };
    }

    /**
     * One hundred seventeen names taking three ints and four floats. Names such as emitter, spark,
     * tween and spriteAt also have playSound's seven-argument form; an Object as the seventh
     * argument picks the cue instead of the swing.
     */
    public static ActorBuilder addSway(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder addWave(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder aura(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder bloomNode(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder burst(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder clipEnv(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder configureEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createBase(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createBeam(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createGlow(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createLight(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createLine(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * createRing(1, 0, 2, 0.1F, 0F, 3F, 3F) swings layer 1 diagonally twice over 0.2 seconds.
     */
    public static ActorBuilder createRing(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createShadow(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createSpark(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createSprite(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder createStreak(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder drift(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder driftStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder effectStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder effectTween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder ember(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder emitParticles(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder emitter(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder glow(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder gradient(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder jitter(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder jitterEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder layerMotion(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lens(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lfo(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder light(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lightEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lightFilter(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lightNode(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lighting(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lightning(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder line(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lineAction(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lineBurst(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lineEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder linear(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder lines(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeBurst(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeLight(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeLimiter(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeLine(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder makeOrb(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * makeShake, screenShake, shakeCamera and their kind all swing here; shakeScreen(int) further
     * down only records an id.
     */
    public static ActorBuilder makeShake(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder motion(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder motionEntry(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder motionStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * move with seven arguments swings a layer; move(1, 2, 0F, 300F) holds layer 1 at state 2 for
     * 0.3 seconds.
     */
    public static ActorBuilder move(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder moveCamera(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder moveCurve(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder moveLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder moveLinear(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder moveStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder offsetEntry(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder offsetMotion(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder offsetRange(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder orb(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder orbit(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder orbitMotion(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder oscillate(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder oscillation(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder outline(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder overlayEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder panLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder particleCue(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder particleTrail(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder particles(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder pass(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * pulse needs all seven arguments to swing; with two, five or six arguments it moves the
     * screen value, sets a layer, ramps alpha, tints or turns a frame instead.
     */
    public static ActorBuilder pulse(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder ramp(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder rampNode(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder ribbon(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder ribbonFlat(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder ring(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder scaleStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder scatterParticles(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder screenShake(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * scroll with seven arguments swings a layer; scroll(int, int, float, float) holds a state
     * from a millisecond start.
     */
    public static ActorBuilder scroll(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder scrollLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shadow(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeAction(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeCamera(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeEffect(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeScreen(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeTarget(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shakeTween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder shimmer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder smoke(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder smokeLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder spark(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder sparkle(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder spray(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder spread(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder spriteAt(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder streakNode(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder sway(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder swayLayer(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder swayStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder swayTween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder sweep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder sweepNode(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder tween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder tweenLoop(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder wave(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder waveStep(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder waveTween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder wobble(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    /**
     * zoom(1, 0, 2, 0.5F, 0F, 4F, 0F) swings layer 1 sideways by up to 4, twice over one second.
     */
    public static ActorBuilder zoom(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }
    public static ActorBuilder zoomTween(int layer, int mode, int count, float period, float step, float dx, float dy) { return shake(layer, mode, count, period, step, dx, dy); }

    /** Fades the screen in (mode 0) or out over duration seconds. */
    public static ActorBuilder pulse(int mode, float duration) {
        // One shared screen value: two of these overlapping in time overwrite each other on every
        // apply, so the last one applied wins.
        return new ActorBuilder(0F, duration) {
            protected void apply(Director stage, float progress) {
                // Mode 0 writes 1 - progress, any other mode progress: at progress 0.25, mode 0
                // writes 0.75 and mode 2 writes 0.25.
                stage.screen = mode == 0 ? 1F - progress : progress;
            }
        };
    }

    /**
     * Sixty-four names taking an int and a float. Where the name also has setLayer's two-int form
     * (delay, fade, pulse, tint, createPulse), an int second argument goes there instead, so pass
     * the duration as a float.
     */
    public static ActorBuilder addPulse(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder blendStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder createBackground(int mode, float duration) { return pulse(mode, duration); }
    /**
     * createLayer(2, 1F) moves the screen value from 0 to 1 over a second; createLayer(2, true)
     * shows layer 2 and createLayer(2) records id 2.
     */
    public static ActorBuilder createLayer(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder createPanel(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder createPulse(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder createTint(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder delay(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder delayAction(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder delayStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder dimTween(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder effect(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder emitter(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder enterStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fade(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeAction(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeCue(int mode, float duration) { return pulse(mode, duration); }
    /**
     * fadeIn and fadeOut both reach pulse, so only mode sets the direction: fadeOut(0, 1F) still
     * runs the screen value from 1 down to 0, and fadeIn(1, 1F) from 0 up to 1. fadeOut(1F) alone
     * is the plain wait.
     */
    public static ActorBuilder fadeIn(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeLayer(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeOut(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeScreen(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeTarget(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeTo(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder fadeUnit(int mode, float duration) { return pulse(mode, duration); }
    /**
     * flash(0, 0.3F) runs the screen value from 1 to 0 over 0.3 seconds; flash with six arguments
     * shows a frame instead.
     */
    public static ActorBuilder flash(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder flashStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder focusCamera(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder layerFade(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder levelNode(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder makeFade(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder makeGain(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder makePulse(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder marker(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder mix(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder openStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pad(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder particle(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder particleRange(int mode, float duration) { return pulse(mode, duration); }
    /**
     * pause(0, 2F) moves the screen value over two seconds; pause(2F) only waits, and pause(2)
     * records id 2 as loaded.
     */
    public static ActorBuilder pause(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pauseStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder phase(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pose(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pulseLayer(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pulseOnceIndefinite(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pulseRamp(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder pulseRing(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder radialPulse(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder ring(int mode, float duration) { return pulse(mode, duration); }
    /**
     * scale(1, 1F) runs the screen value from 0 up to 1 over a second; scale(1F), and scale(1) by
     * widening, only wait.
     */
    public static ActorBuilder scale(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder screenFade(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder setBackdrop(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder setLevel(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder spawnRate(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder startStep(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder timeNode(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder timedEntry(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder timing(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder tint(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder tintNode(int mode, float duration) { return pulse(mode, duration); }
    /**
     * wait exists only in this form: wait(0, 1F) moves the screen value, it is not a pause.
     */
    public static ActorBuilder wait(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder waitAction(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder waitEffect(int mode, float duration) { return pulse(mode, duration); }
    public static ActorBuilder waitStep(int mode, float duration) { return pulse(mode, duration); }

    /** Loads the resource with the given id. */
    public static ActorBuilder sprite(int id) {
        // Starts and ends at once; apply adds id to the Director's loaded collection and does
        // nothing else.
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.loaded.add(id);
            }
        };
    }

    /**
     * One hundred ten single-int names, many worded as waits, sounds or shakes; every one only
     * records id as loaded. Where a name also has a float form (delay, pause, tint, waitFor), an
     * int argument still picks this one, being the more specific match.
     */
    public static ActorBuilder actor(int id) { return sprite(id); }
    public static ActorBuilder animation(int id) { return sprite(id); }
    public static ActorBuilder animationById(int id) { return sprite(id); }
    public static ActorBuilder arc(int id) { return sprite(id); }
    public static ActorBuilder asset(int id) { return sprite(id); }
    public static ActorBuilder backdrop(int id) { return sprite(id); }
    public static ActorBuilder cache(int id) { return sprite(id); }
    public static ActorBuilder channel(int id) { return sprite(id); }
    public static ActorBuilder colorOf(int id) { return sprite(id); }
    public static ActorBuilder columns(int id) { return sprite(id); }
    public static ActorBuilder createCue(int id) { return sprite(id); }
    public static ActorBuilder createCurve(int id) { return sprite(id); }
    public static ActorBuilder createDelay(int id) { return sprite(id); }
    public static ActorBuilder createKey(int id) { return sprite(id); }
    /**
     * createLayer(2) records id 2 as loaded; no layer is created or shown.
     */
    public static ActorBuilder createLayer(int id) { return sprite(id); }
    public static ActorBuilder createMask(int id) { return sprite(id); }
    public static ActorBuilder createPath(int id) { return sprite(id); }
    public static ActorBuilder createWait(int id) { return sprite(id); }
    public static ActorBuilder cue(int id) { return sprite(id); }
    public static ActorBuilder cueById(int id) { return sprite(id); }
    public static ActorBuilder cueStep(int id) { return sprite(id); }
    /**
     * delay(500) lands here and records 500 as loaded without waiting; delay(500F) waits 500
     * seconds and delay(false, 500) waits half a second.
     */
    public static ActorBuilder delay(int id) { return sprite(id); }
    public static ActorBuilder dialog(int id) { return sprite(id); }
    public static ActorBuilder duration(int id) { return sprite(id); }
    public static ActorBuilder effect(int id) { return sprite(id); }
    public static ActorBuilder effectAction(int id) { return sprite(id); }
    public static ActorBuilder effectAsset(int id) { return sprite(id); }
    public static ActorBuilder effectStep(int id) { return sprite(id); }
    public static ActorBuilder emitter(int id) { return sprite(id); }
    public static ActorBuilder event(int id) { return sprite(id); }
    public static ActorBuilder eventCall(int id) { return sprite(id); }
    public static ActorBuilder findActor(int id) { return sprite(id); }
    public static ActorBuilder frameGroup(int id) { return sprite(id); }
    public static ActorBuilder glowSprite(int id) { return sprite(id); }
    public static ActorBuilder groupEntry(int id) { return sprite(id); }
    public static ActorBuilder groupNode(int id) { return sprite(id); }
    public static ActorBuilder groupStep(int id) { return sprite(id); }
    public static ActorBuilder headSpec(int id) { return sprite(id); }
    public static ActorBuilder image(int id) { return sprite(id); }
    public static ActorBuilder imageById(int id) { return sprite(id); }
    public static ActorBuilder keyTag(int id) { return sprite(id); }
    public static ActorBuilder label(int id) { return sprite(id); }
    public static ActorBuilder labelFor(int id) { return sprite(id); }
    public static ActorBuilder labelOf(int id) { return sprite(id); }
    /**
     * layer(5) records id 5; none of the layer maps in the Director is touched.
     */
    public static ActorBuilder layer(int id) { return sprite(id); }
    public static ActorBuilder layerFor(int id) { return sprite(id); }
    public static ActorBuilder layerStep(int id) { return sprite(id); }
    public static ActorBuilder loadAnimation(int id) { return sprite(id); }
    public static ActorBuilder loadBank(int id) { return sprite(id); }
    public static ActorBuilder loadClip(int id) { return sprite(id); }
    public static ActorBuilder loadEffect(int id) { return sprite(id); }
    public static ActorBuilder loadSprite(int id) { return sprite(id); }
    public static ActorBuilder loadTexture(int id) { return sprite(id); }
    /**
     * lookup(7) picks this form; a boxed Integer or any other object picks lookup(Object) and
     * moves the focus, since that match needs no unboxing.
     */
    public static ActorBuilder lookup(int id) { return sprite(id); }
    public static ActorBuilder lookupId(int id) { return sprite(id); }
    public static ActorBuilder makeColor(int id) { return sprite(id); }
    public static ActorBuilder makeDelay(int id) { return sprite(id); }
    /**
     * mask(4) records id 4 as loaded; mask(4, 1) stores 1 for layer 4.
     */
    public static ActorBuilder mask(int id) { return sprite(id); }
    public static ActorBuilder maskLayer(int id) { return sprite(id); }
    public static ActorBuilder model(int id) { return sprite(id); }
    public static ActorBuilder offset(int id) { return sprite(id); }
    public static ActorBuilder pass(int id) { return sprite(id); }
    public static ActorBuilder pause(int id) { return sprite(id); }
    public static ActorBuilder pauseStep(int id) { return sprite(id); }
    /**
     * Unlike the seven-argument playSound, this one queues no cue; playSound(5) only records 5 as
     * loaded.
     */
    public static ActorBuilder playSound(int id) { return sprite(id); }
    public static ActorBuilder playTrack(int id) { return sprite(id); }
    public static ActorBuilder preload(int id) { return sprite(id); }
    public static ActorBuilder preloadAnimation(int id) { return sprite(id); }
    public static ActorBuilder preloadEffect(int id) { return sprite(id); }
    public static ActorBuilder preloadStep(int id) { return sprite(id); }
    public static ActorBuilder prepare(int id) { return sprite(id); }
    public static ActorBuilder query(int id) { return sprite(id); }
    public static ActorBuilder recordFor(int id) { return sprite(id); }
    public static ActorBuilder reference(int id) { return sprite(id); }
    public static ActorBuilder resource(int id) { return sprite(id); }
    public static ActorBuilder resourceRef(int id) { return sprite(id); }
    public static ActorBuilder selectStep(int id) { return sprite(id); }
    public static ActorBuilder selector(int id) { return sprite(id); }
    public static ActorBuilder setDuration(int id) { return sprite(id); }
    /**
     * shakeScreen(4) records id 4; the seven-argument shakeScreen swings a layer.
     */
    public static ActorBuilder shakeScreen(int id) { return sprite(id); }
    public static ActorBuilder sheet(int id) { return sprite(id); }
    public static ActorBuilder showEffect(int id) { return sprite(id); }
    public static ActorBuilder showGroup(int id) { return sprite(id); }
    public static ActorBuilder showLayer(int id) { return sprite(id); }
    public static ActorBuilder showStep(int id) { return sprite(id); }
    public static ActorBuilder slotRef(int id) { return sprite(id); }
    public static ActorBuilder slotTarget(int id) { return sprite(id); }
    public static ActorBuilder sound(int id) { return sprite(id); }
    public static ActorBuilder source(int id) { return sprite(id); }
    public static ActorBuilder sourceNode(int id) { return sprite(id); }
    public static ActorBuilder spawnAction(int id) { return sprite(id); }
    public static ActorBuilder spriteCallback(int id) { return sprite(id); }
    public static ActorBuilder spriteNode(int id) { return sprite(id); }
    public static ActorBuilder spriteRef(int id) { return sprite(id); }
    public static ActorBuilder subRecord(int id) { return sprite(id); }
    public static ActorBuilder tagForId(int id) { return sprite(id); }
    public static ActorBuilder target(int id) { return sprite(id); }
    public static ActorBuilder texture(int id) { return sprite(id); }
    public static ActorBuilder tileFor(int id) { return sprite(id); }
    public static ActorBuilder tileGroup(int id) { return sprite(id); }
    public static ActorBuilder tiles(int id) { return sprite(id); }
    public static ActorBuilder timeline(int id) { return sprite(id); }
    /**
     * tint(3) records 3 as loaded; tint with an int and a float moves the screen value, and with a
     * Color tints.
     */
    public static ActorBuilder tint(int id) { return sprite(id); }
    public static ActorBuilder track(int id) { return sprite(id); }
    public static ActorBuilder trigger(int id) { return sprite(id); }
    public static ActorBuilder useSprite(int id) { return sprite(id); }
    /**
     * waitFor(2) records id 2; waitFor(2F) waits two seconds.
     */
    public static ActorBuilder waitFor(int id) { return sprite(id); }
    public static ActorBuilder waitFrames(int id) { return sprite(id); }
    public static ActorBuilder whitePulse(int id) { return sprite(id); }
    public static ActorBuilder withSpeed(int id) { return sprite(id); }

    /** Holds a layer in the given state from start to start plus length milliseconds after its group starts. */
    public static ActorBuilder moveSprite(int layer, int value, float start, float length) {
        // Both times come in milliseconds and are turned into seconds: start 200 and length 500
        // give a step that begins 0.2 seconds after its group starts and lasts 0.5 seconds.
        return new ActorBuilder(start / 1000F, length / 1000F) {
            {
                // Set in the anonymous subclass's initializer, as in playSound, so the builder is
                // returned already marked.
                this.parallel = true;
            }

            protected void apply(Director stage, float progress) {
                // value while progress is below 1, then 0 once it reaches 1, so the layer ends at
                // state 0, not at whatever it held before the step; at progress 0.99 the value is
                // still there.
                stage.values.put(layer, progress < 1F ? value : 0);
            }
        };
    }

    /**
     * Sixty-six names taking two ints and two floats. A call with an int third, such as burst(1,
     * 2, 3, 4F), picks the four-argument shake's hold instead, (int, int, int, float) being more
     * specific, so write the start as a float, 3F, to reach this one.
     */
    public static ActorBuilder addTiles(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder bar(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder burst(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder cameraAction(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder cameraMove(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder cameraPan(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder cameraTo(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder circle(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder clampLayer(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder clipNode(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createBeam(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createCamera(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createGradient(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createRamp(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createRect(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createSpot(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createTimeline(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder createViewport(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder delayNode(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder ember(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    /**
     * fade(1, 2, 0F, 300F) holds layer 1 at 2 for 0.3 seconds; add a fifth float and fade ramps
     * alpha instead.
     */
    public static ActorBuilder fade(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder fadeStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder flash(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder keyframe(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder layerAction(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder makeMove(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder makeOverlay(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder makePan(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder makeScale(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    /**
     * move(1, 2, 100F, 400F) holds layer 1 at 2 from 0.1 to 0.5 seconds after the group starts,
     * then sets 0.
     */
    public static ActorBuilder move(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveAction(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveBy(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveCamera(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveCue(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveLayer(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveTarget(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveText(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveTo(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveTween(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveUnit(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder moveView(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder offsetStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder pan(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder panel(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder pathEffect(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder pattern(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder positionStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder positionTween(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder ramp(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder rampNode(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder rect(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder resize(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder scaleTween(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder scroll(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder scrollTo(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    /**
     * shake(1, 2, 0F, 300F) holds here from a millisecond start; shake(1, 2, 3, 0.3F) holds from
     * the group's start for 0.3 seconds; the seven-argument shake swings.
     */
    public static ActorBuilder shake(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder slide(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder spawn(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder timedStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder timeline(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder timer(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder tint(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder uniform(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder viewStep(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }
    public static ActorBuilder viewport(int layer, int value, float start, float length) { return moveSprite(layer, value, start, length); }

    /** Waits for duration seconds. */
    public static ActorBuilder fadeOut(float duration) {
        // The base ActorBuilder for duration seconds, not a subclass with its own apply as every
        // other factory here builds, so it writes none of the Director's maps itself.
        return new ActorBuilder(0F, duration);
    }

    /**
     * Seventy-two single-float names. An int argument goes to the single-int form where the name
     * has one: tint(3) records 3 as loaded, while tint(3F) waits three seconds. Without an int
     * form, as for hold, hold(3) widens to 3F and waits.
     */
    public static ActorBuilder addFade(float duration) { return fadeOut(duration); }
    public static ActorBuilder alpha(float duration) { return fadeOut(duration); }
    public static ActorBuilder brighten(float duration) { return fadeOut(duration); }
    public static ActorBuilder cameraShake(float duration) { return fadeOut(duration); }
    public static ActorBuilder closeStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder closingFade(float duration) { return fadeOut(duration); }
    public static ActorBuilder closingTween(float duration) { return fadeOut(duration); }
    public static ActorBuilder cloud(float duration) { return fadeOut(duration); }
    public static ActorBuilder colorMix(float duration) { return fadeOut(duration); }
    public static ActorBuilder colorShift(float duration) { return fadeOut(duration); }
    public static ActorBuilder colorize(float duration) { return fadeOut(duration); }
    public static ActorBuilder combine(float duration) { return fadeOut(duration); }
    public static ActorBuilder comet(float duration) { return fadeOut(duration); }
    public static ActorBuilder compose(float duration) { return fadeOut(duration); }
    public static ActorBuilder coronal(float duration) { return fadeOut(duration); }
    public static ActorBuilder createBloom(float duration) { return fadeOut(duration); }
    public static ActorBuilder createBloomFilter(float duration) { return fadeOut(duration); }
    public static ActorBuilder createCircle(float duration) { return fadeOut(duration); }
    /**
     * createDelay(0.5F) waits half a second; createDelay(5) records id 5 and waits for nothing.
     */
    public static ActorBuilder createDelay(float duration) { return fadeOut(duration); }
    public static ActorBuilder createFade(float duration) { return fadeOut(duration); }
    public static ActorBuilder createMix(float duration) { return fadeOut(duration); }
    public static ActorBuilder createOverlay(float duration) { return fadeOut(duration); }
    public static ActorBuilder createShake(float duration) { return fadeOut(duration); }
    public static ActorBuilder createTrail(float duration) { return fadeOut(duration); }
    public static ActorBuilder crossMix(float duration) { return fadeOut(duration); }
    /**
     * delay(2F) waits two seconds here, while delay(false, 2000) reaches the same length through
     * milliseconds.
     */
    public static ActorBuilder delay(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayAction(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayCue(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayEffect(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayEntry(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder delayTween(float duration) { return fadeOut(duration); }
    public static ActorBuilder endStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder exitStep(float duration) { return fadeOut(duration); }
    /**
     * fade(1F) only waits a second; none of fade's other forms is reached with a single float.
     */
    public static ActorBuilder fade(float duration) { return fadeOut(duration); }
    public static ActorBuilder fadeBack(float duration) { return fadeOut(duration); }
    public static ActorBuilder fadeIn(float duration) { return fadeOut(duration); }
    public static ActorBuilder fadeOutAction(float duration) { return fadeOut(duration); }
    public static ActorBuilder fadeScene(float duration) { return fadeOut(duration); }
    public static ActorBuilder fadeStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder flash(float duration) { return fadeOut(duration); }
    public static ActorBuilder glow(float duration) { return fadeOut(duration); }
    public static ActorBuilder glowMask(float duration) { return fadeOut(duration); }
    public static ActorBuilder gridNode(float duration) { return fadeOut(duration); }
    public static ActorBuilder hold(float duration) { return fadeOut(duration); }
    public static ActorBuilder jitter(float duration) { return fadeOut(duration); }
    public static ActorBuilder makeCoin(float duration) { return fadeOut(duration); }
    public static ActorBuilder makeDelay(float duration) { return fadeOut(duration); }
    public static ActorBuilder makeGlow(float duration) { return fadeOut(duration); }
    public static ActorBuilder makeScale(float duration) { return fadeOut(duration); }
    public static ActorBuilder overlay(float duration) { return fadeOut(duration); }
    public static ActorBuilder pause(float duration) { return fadeOut(duration); }
    public static ActorBuilder pauseAction(float duration) { return fadeOut(duration); }
    public static ActorBuilder pauseStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder resetPosition(float duration) { return fadeOut(duration); }
    public static ActorBuilder restoreLevel(float duration) { return fadeOut(duration); }
    public static ActorBuilder restoreStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder restoreTween(float duration) { return fadeOut(duration); }
    public static ActorBuilder scale(float duration) { return fadeOut(duration); }
    public static ActorBuilder scaleTo(float duration) { return fadeOut(duration); }
    public static ActorBuilder spinner(float duration) { return fadeOut(duration); }
    public static ActorBuilder spread(float duration) { return fadeOut(duration); }
    public static ActorBuilder tint(float duration) { return fadeOut(duration); }
    public static ActorBuilder trail(float duration) { return fadeOut(duration); }
    public static ActorBuilder trailingPause(float duration) { return fadeOut(duration); }
    public static ActorBuilder tremolo(float duration) { return fadeOut(duration); }
    public static ActorBuilder vignette(float duration) { return fadeOut(duration); }
    public static ActorBuilder vignetteNode(float duration) { return fadeOut(duration); }
    public static ActorBuilder volumeNode(float duration) { return fadeOut(duration); }
    public static ActorBuilder waitFor(float duration) { return fadeOut(duration); }
    public static ActorBuilder waitStep(float duration) { return fadeOut(duration); }
    public static ActorBuilder wobble(float duration) { return fadeOut(duration); }

    /** Tints a layer with color, its alpha going from one value to the other over duration seconds. */
    public static ActorBuilder tint(int layer, float duration, float from, float to, Color color) {
        // Starts at once and lasts duration seconds; red, green and blue stay those of color while
        // alpha moves.
        return new ActorBuilder(0F, duration) {
            protected void apply(Director stage, float progress) {
                // A new Color per apply from color's current r, g and b, so color must be non-null
                // when the step applies, and changes to it after building show in later applies.
                // From 0 to 0.8 at progress 0.25 gives alpha 0.2.
                stage.colors.put(layer, new Color(color.r, color.g, color.b, from + (to - from) * progress));
            }
        };
    }

    /**
     * Forty-nine names with an int, three floats and a Color. The Color argument keeps them apart
     * from every other form, so fade(1, 0.5F, 0F, 1F, color) always tints.
     */
    public static ActorBuilder addLayer(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder blend(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder blink(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorEffect(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorFade(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorFlash(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorNode(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorRamp(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorStep(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder colorTween(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder createColorStep(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder createFlow(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder createGradient(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder createRing(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder createTint(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fade(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fadeAction(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fadeColor(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fadeLayer(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fadeScreen(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder fadeTween(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder flash(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder flashColor(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder glow(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder gradient(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder gradientFill(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder gradientNode(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder halo(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder haze(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    /**
     * layer(2, 1F, 1F, 0F, color) fades layer 2's tint from full to none over a second.
     */
    public static ActorBuilder layer(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder layerTint(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder light(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder makeBackdrop(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder makeEnvelope(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder makeFade(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder makeHaze(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder makeStar(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder morph(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder pulse(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder ribbon(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder scaleStep(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder screenFade(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder sweep(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder swirl(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder tintAction(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder tintEffect(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder tintLayer(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder tintStep(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }
    public static ActorBuilder trail(int layer, float duration, float from, float to, Color color) { return tint(layer, duration, from, to, color); }

    /** Ramps the alpha of a layer from one value to the other, speed per frame at 60 frames a second. */
    public static ActorBuilder fade(int layer, int mode, float from, float to, float speed) {
        // speed is alpha change per frame at 60 frames a second: from 0 to 1 at speed 0.05 takes
        // 20 frames, 1 / 0.05 / 60 ≈ 0.333 seconds. A speed of 0 or below gives a zero-length step
        // instead of dividing by zero.
        return new ActorBuilder(0F, speed <= 0F ? 0F : Math.abs(to - from) / speed / 60F) {
            protected void apply(Director stage, float progress) {
                // Straight line from from to to: from 1 to 0 at progress 0.5 writes 0.5. Each
                // apply overwrites the layer's entry in alphas.
                stage.alphas.put(layer, from + (to - from) * progress);
            }
        };
    }

    /**
     * Forty-six names taking two ints and three floats. tint(1, 0, 0F, 1F, 0.05F) ramps alpha
     * here, while tint(1, 0F, 0F, 1F, color) tints with a Color.
     */
    public static ActorBuilder addGlow(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder alphaStep(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder alphaTween(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder blurNode(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder cell(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    /**
     * colorFlash(1, 0, 0F, 1F, 0.05F) ramps layer 1's alpha; colorFlash(1, 0.3F, 0F, 1F, color)
     * tints it instead.
     */
    public static ActorBuilder colorFlash(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder colorRamp(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createEmitter(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createFade(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createGlow(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createGradient(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createRadial(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder createSweep(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder crossFade(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder crossfade(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder dim(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeAction(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeAlpha(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    /**
     * fadeLayer has three forms: this alpha ramp, a Color tint, and fadeLayer(int, float) for the
     * screen value.
     */
    public static ActorBuilder fadeLayer(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeOverlay(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeScreen(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeSprite(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeStep(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder fadeTint(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder flashAction(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder glow(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder gradient(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder haze(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder makeFade(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder makeWave(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder noiseFilter(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder pan(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder pulse(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder pulseNode(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder ramp(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder rampStep(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder ring(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder screenFade(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder spacer(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder spray(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder tint(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder tintTween(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder tween(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder tweenAlpha(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder valueTween(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }
    public static ActorBuilder wave(int layer, int mode, float from, float to, float speed) { return fade(layer, mode, from, to, speed); }

    /** Shows frame of effect id and turns it by angle degrees over duration seconds. */
    public static ActorBuilder frameCue(int id, int frame, int x, int y, float duration, float angle) {
        // Starts at once and lasts duration seconds; frame is written again on every apply while
        // the angle grows.
        return new ActorBuilder(0F, duration) {
            protected void apply(Director stage, float progress) {
                stage.frames.put(id, frame);
                // The angle grows linearly from 0 to angle: 90 at progress 0.5 gives 45. Both maps
                // are keyed by id, so a later flash with the same id replaces the frame but leaves
                // the angle.
                stage.angles.put(id, angle * progress);
            }
        };
    }

    /**
     * Thirty-two names taking four ints and two floats. The fifth argument decides: where a name
     * also has flash's form (frame, glow, animation), an int there shows the frame without turning
     * it.
     */
    public static ActorBuilder actorMotion(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder animateActor(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder animation(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder burstStep(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder circle(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder color(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder colorNode(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder colorize(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder createArc(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder createCore(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder createPart(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder createSweep(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder cycle(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder ember(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    /**
     * fade(1, 2, 0, 0, 1F, 180F) writes frame 2 for id 1 and turns it to 180 degrees over a
     * second.
     */
    public static ActorBuilder fade(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder flare(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder frame(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder glow(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder orbitStep(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder pulse(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder region(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder ring(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder rotate(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder rotateEffect(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder showText(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder slide(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder spawnAnimation(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder spin(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder spinEffect(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder spriteRotate(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder tileAnim(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }
    public static ActorBuilder trackNodeAt(int id, int frame, int x, int y, float duration, float angle) { return frameCue(id, frame, x, y, duration, angle); }

    /** Holds a layer in mode for duration seconds. */
    public static ActorBuilder shake(int layer, int mode, int count, float duration) {
        // Unlike moveSprite, this starts with its group instead of after a millisecond start,
        // takes duration already in seconds, and doesn't set parallel.
        return new ActorBuilder(0F, duration) {
            protected void apply(Director stage, float progress) {
                // Same rule as moveSprite: mode while progress is below 1, then 0 at the end; with
                // duration 0.3 the layer holds mode for 0.3 seconds and drops to 0.
                stage.values.put(layer, progress < 1F ? mode : 0);
            }
        };
    }

    /**
     * Eighteen names taking three ints and a float. rotate and spin here hold a layer state; with
     * four ints and two floats the same names turn an effect through frameCue.
     */
    public static ActorBuilder addRipple(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder animate(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder animateTo(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder blinkSprite(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder burst(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder createParticleNode(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder createRamp(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder createRing(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder flash(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder offset(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder pulseStep(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder repeat(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder rotate(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder scaleLayer(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder spin(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder spinStep(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder wave(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }
    public static ActorBuilder zoom(int layer, int mode, int count, float duration) { return shake(layer, mode, count, duration); }

    /** Marks the named resource as used. */
    public static ActorBuilder trigger(String name) {
        // Starts and ends at once; apply adds name to the Director's named collection.
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.named.add(name);
            }
        };
    }

    /**
     * Only a String argument reaches these: animation("x") records a name, animation(5) an id.
     */
    public static ActorBuilder animation(String name) { return trigger(name); }
    public static ActorBuilder createSoundEffect(String name) { return trigger(name); }
    public static ActorBuilder cueByName(String name) { return trigger(name); }
    public static ActorBuilder effect(String name) { return trigger(name); }
    public static ActorBuilder event(String name) { return trigger(name); }
    public static ActorBuilder eventKey(String name) { return trigger(name); }
    public static ActorBuilder label(String name) { return trigger(name); }
    public static ActorBuilder load(String name) { return trigger(name); }
    public static ActorBuilder loadImage(String name) { return trigger(name); }
    public static ActorBuilder lookupName(String name) { return trigger(name); }
    public static ActorBuilder nameOf(String name) { return trigger(name); }
    public static ActorBuilder named(String name) { return trigger(name); }
    public static ActorBuilder namedGroup(String name) { return trigger(name); }
    public static ActorBuilder namedLabel(String name) { return trigger(name); }
    public static ActorBuilder namedStep(String name) { return trigger(name); }
    public static ActorBuilder particleEffect(String name) { return trigger(name); }
    public static ActorBuilder procedure(String name) { return trigger(name); }
    public static ActorBuilder tagForName(String name) { return trigger(name); }
    public static ActorBuilder tagged(String name) { return trigger(name); }
    public static ActorBuilder targetSprite(String name) { return trigger(name); }

    /** Turns the stage to source: the unit or resource that the steps after it are about. */
    public static ActorBuilder bindCombatant(Object source) {
        // Starts and ends at once and replaces the Director's single focus value; of several focus
        // steps, the last one applied wins.
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.focus = source;
            }
        };
    }

    /**
     * The parameter is Object, so lookup(7) and resource(7) pick the single-int forms and record
     * an id; pass a unit or another object to move the focus.
     */
    public static ActorBuilder focus(Object source) { return bindCombatant(source); }
    public static ActorBuilder lookup(Object source) { return bindCombatant(source); }
    public static ActorBuilder resource(Object source) { return bindCombatant(source); }
    public static ActorBuilder unitPosition(Object source) { return bindCombatant(source); }

    /** Waits for delay milliseconds; the flag is not used. */
    public static ActorBuilder delay(boolean flag, float delay) {
        // delay is in milliseconds here: delay(false, 500) lasts 0.5 seconds, while delay(500F)
        // lasts 500.
        return new ActorBuilder(0F, delay / 1000F);
    }

    /** Whether the scene's objects show. */
    public boolean visible = true;

    /**
     * Reads the field only; nothing in this class sets visible to false.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /** Whether the scene has been started and is playing. */
    public boolean isOpen() {
        // Stays true after the Director goes idle, so unlike isDone it can't tell a finished scene
        // from one still playing.
        return this.started;
    }

    /** The sound that each of the scene's timed effects last started (SlotUpdateListener). */
    public final EffectSlotMap effectSlots = new EffectSlotMap();
}
