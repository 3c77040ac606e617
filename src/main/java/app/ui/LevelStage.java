/*
 * Builds this stage's action tree when build is called. An ActorBuilder chain is combined through
 * NodeUtil.combineNodes into root, which is then pointed at Director.defaultTarget, registered
 * with Director, and followed by a layout of the children. build returns the stage itself, so a
 * call can be chained right after construction.
 */
package app.ui;

/**
 * Stage that builds its action tree, registers it with the {@link Director}
 * and lays out its children.
 */
public final class LevelStage extends Scene {

    /**
     * The layer is only passed on to Scene; this class stores nothing of its own.
     */
    public LevelStage(Unit3 layer) {
        super(layer);
    }

    @Override
    public final Scene build() {
        // The chain opens a fade-in group, then a group of sprite, flash, border and outline
        // actions, and closes with an empty group. Each spriteFrame run has nine steps, for 1420
        // and for 1475, and its fifth argument rises from 0 to 666.6667 in steps of 83.333, so
        // step n is n times 83.333; for example, step 3 gives 250.
        this.root = NodeUtil.combineNodes(ActorBuilder.create()
            .beginGroup()
            .add(fadeIn(0, 0.6f))
            .endGroup()
            .beginGroup()
            .add(spriteAt(16, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f))
            .add(spriteAt(14, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 0.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 83.333336f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 166.66667f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 250.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 333.33334f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 416.66666f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 500.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 583.3333f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1420, 1, 14, 666.6667f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 0.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 83.333336f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 250.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 416.66666f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 500.0f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 583.3333f, 0.9375f, tiles))
            .add(spriteFrame((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.9375f, tiles))
            .withTexture(this.texture(387))
            .add(flash( -1, 387, 0, 9, 8, 0.4f))
            .add(flash( -1, 387, 1, 9, 8, 0.4f))
            .add(flash( -1, 387, 0, 11, 8, 0.4f))
            .add(flash( -1, 387, 1, 11, 8, 0.4f))
            .add(border(16, 1))
            .add(border(14, 1))
            .add(outline(14, 2, 8, 0.016f, 0.032f, 0.5f, 0.0f)),
                outline(16, 2, 8, 0.016f, 0.032f, 0.5f, 0.0f))
            .add(border(16, 0))
            .add(border(14, 0))
            .scale(0.6f)
            .endGroup()
            .beginGroup()
            .endGroup();

        // The target is set before registration, so the tree that Director receives already points
        // at the default target.
        root.setTarget(Director.defaultTarget);

        Director.register(this.root);
        // Layout runs only after root has been built and registered.
        this.layoutChildren();

        return this;
    }
}
