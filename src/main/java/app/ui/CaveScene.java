/*
 * Builds the scene's node tree, attaches the director's current music, shows the tree through
 * Director and starts the scene, returning itself.
 */
package app.ui;

public final class CaveScene extends Scene {
	
	public CaveScene(Unit3 layoutParams) {
		super(layoutParams);
	}

    @Override
    public final Scene buildScene() {
    	// The tree has a ring group, a main group and an empty trailing group. The main group
    	// holds the same run twice: glow, three decals, a spawn, three sprites and a pulse. Each
    	// run is merged with a glow(16, ...) by combineNodes. The second run uses 0 where the
    	// first uses 2 in its last two decals and its spawn. Only the first run tags layer 311.
    	root = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().group().add(ring(1, 0.4F)).end().group().add(glow(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(decal((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, glowTexture)).add(decal((byte)2, (short)1530, 2, 16, 0.0F, 0.78125F, glowTexture)).add(decal((byte)2, (short)1376, 2, 16, 833.3333F, 0.0F, glowTexture)).add(spawn(2, 1, 160.0F, 640.0F)).tag(layer(311)).add(sprite(-1, 311, 0, 11, 8, 0.5F)).add(sprite(-1, 311, 1, 11, 8, 0.5F)).add(sprite(-1, 311, 2, 11, 8, 0.5F)).add(pulse(16, 1)), glow(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(glow(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(decal((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, glowTexture)).add(decal((byte)2, (short)1530, 0, 16, 0.0F, 0.78125F, glowTexture)).add(decal((byte)2, (short)1376, 0, 16, 833.3333F, 0.0F, glowTexture)).add(spawn(0, 1, 160.0F, 640.0F)).add(sprite(-1, 311, 0, 11, 8, 0.5F)).add(sprite(-1, 311, 1, 11, 8, 0.5F)).add(sprite(-1, 311, 2, 11, 8, 0.5F)).add(pulse(16, 1)), glow(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(fade(0.4F)).add(pulse(16, 0)).end().group().end();
    	// Each call below acts on the tree just assigned to root. start comes last, after the tree
    	// has been handed to Director.
    	root.setMusic(Director.music);
        Director.show(root);
        start();
        return this;
    }
}
