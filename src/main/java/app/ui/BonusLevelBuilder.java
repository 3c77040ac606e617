/*
 * Scripts a timed scene for its unit. After a 0.4 wait it spawns several actors from this.template
 * at staggered offsets and fades. It then looks up entity 673 and fires eight flares on it,
 * indexed 0 to 7, followed by a relay. After a further 0.92 delay it adds a spark effect, relays
 * again and fades out. buildScene builds the chain once, installs it with the default blend
 * filter, finishes the build and returns itself.
 */
package app.ui;

public final class BonusLevelBuilder extends Scene {
    public BonusLevelBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // The chain is built inside out. NodeBlend.blend joins the opening group to the index-7
        // flare, with 0.2 as its third argument. NodeUtil.combineNodes joins the group that
        // follows the 0.92 delay to the spark effect. Each step() and end() closes the current
        // group, so their count sets where later calls land.
        this.rootBuilder = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().group()
            .add(this.wait(0, 0.4f)).step()
            .group()
            .add(this.spawn((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9921875f, this.template))
            .add(this.spawn((byte) 2, (short) 1448, 2, 14, 83.333336f, 0.9921875f, this.template))
            .add(this.spawn((byte) 2, (short) 1678, 1, 14, 666.6667f, 0.9921875f, this.template))
            .add(this.spawn((byte) 2, (short) 1654, 2, 14, 666.6667f, 0.9921875f, this.template))
            .add(this.fade(1, 1, 1280.0f, 160.0f))
            .add(this.spawn((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, this.template))
            .with(this.lookup(673))
            .add(this.flare(-1, 673, 6, 9, 8, 0.5f)), this.flare(-1, 673, 7, 9, 8, 0.5f), 0.2f)
            .add(this.flare(-1, 673, 0, 9, 8, 0.5f))
            .add(this.flare(-1, 673, 1, 9, 8, 0.5f))
            .add(this.flare(-1, 673, 2, 9, 8, 0.5f))
            .add(this.flare(-1, 673, 3, 9, 8, 0.5f))
            .add(this.flare(-1, 673, 4, 9, 8, 0.5f))
            .add(this.flare(-1, 673, 5, 9, 8, 0.5f))
            .add(this.relay(14, 1)).step().step().end()
            .delay(0.92f)
            .group(), this.spark(14, 2, 12, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).add(this.relay(16, 0)).add(this.fadeOut(0.4f)).step().group().step();

        // The filter goes on before the chain is handed to Director.setScene, so the scene is
        // installed already filtered.
        this.rootBuilder.setFilter(Director.defaultBlend);
        Director.setScene(rootBuilder);
        // finishBuild runs only after the scene is installed.
        this.finishBuild();
        return this;
    }
}
