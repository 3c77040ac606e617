/*
 * buildScene builds the planet map scene chain and keeps it in chain. It then attaches the chain
 * under Director.root, activates it, and calls finishBuild.
 */
package app.ui;

public final class PlanetMapScene extends Scene {
    public PlanetMapScene(Unit3 owner) {
        super(owner);
    }

    @Override
    public final Scene buildScene() {
        // layerPass 0 and 1 get false before the layer 18 section and true after it.
        // layerToggle(18, true) opens that section with blendMode(18, 1), scroll and zoom, and it
        // ends with blendMode(18, 0) and layerToggle(18, false).
        ActorBuilder built = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().begin().addPass(pass(41)).addPass(layerPass(2, true)), crossfade(4, 0, 0.0F, 0.9375F, 0.05F)).addPass(layerPass(0, false)).addPass(layerPass(1, false)).addEffect(sprite((byte)2, (short)1884, 1, 2, 0.0F, 0.546875F, atlas)).addEffect(viewport(1, 1, 1280.0F, 480.0F)).addEffect(sprite((byte)2, (short)1455, 2, 2, 0.0F, 0.78125F, atlas)).addEffect(crossfade(3, 0, 0.9375F, 0.0F, 0.05F)).addPass(layerToggle(18, true)).addEffect(offset(1, 0, -24, 1.28F)).addEffect(blendMode(18, 1)).addEffect(scroll(18, 2, 40, 0.0F, 0.016F, -1.0F, -1.0F)), zoom(18, 2, 1, 0.0F, 0.96F, 0.5F, 0.0F)).addEffect(crossfade(3, 0, 0.0F, 0.9375F, 0.05F)).addEffect(crossfade(2, 0, 0.9375F, 0.0F, 0.05F)).addPass(layerPass(0, true)).addPass(layerPass(1, true)).addEffect(blendMode(18, 0)).addPass(layerToggle(18, false)).end().begin().end();
        chain = built;
        built.attachTo(Director.root);
        Director.activate(chain);
        finishBuild();
        return this;
    }
}
