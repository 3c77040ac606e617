/*
 * Builds two trees and shows each through Director with the director's music. buildPreview stops
 * after showing, while buildScene also calls start.
 */
package app.ui;

public final class TownScene2 extends Scene {
	
	public TownScene2(Unit3 layoutParams) {
		super(layoutParams);
	
	}
	
	@Override
	public final Scene buildPreview() {
		// The tree has a ring(0, 0.4) group, then a group of decals and a spawn merged with a
		// second spawn by combineNodes. Sprites 0, 4, 1, 2 and 3 on layer 180 follow, then
		// mark(14, 3). A fade(0.8) group and an empty group close the tree.
		root = NodeUtil.combineNodes(ActorBuilder.create().group().add(ring(0, 0.4F)).end().group().add(decal((byte)2, (short)1489, 1, 14, 0.0F, 0.9921875F, glowTexture)).add(decal((byte)2, (short)1497, 1, 14, 1000.0F, 0.46875F, glowTexture)).add(decal((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, glowTexture)).add(decal((byte)2, (short)1538, 2, 14, 1166.6666F, 0.9375F, glowTexture)).add(spawn(1, 0, 960.0F, 640.0F)), spawn(1, 1, 1440.0F, 320.0F)).tag(layer(180)).add(sprite(-1, 180, 0, 9, 8, 0.5F)).add(sprite(-1, 180, 4, 9, 8, 0.5F)).add(sprite(-1, 180, 1, 9, 8, 0.5F)).add(sprite(-1, 180, 2, 9, 8, 0.5F)).add(sprite(-1, 180, 3, 9, 8, 0.5F)).add(mark(14, 3)).end().group().add(fade(0.8F)).end().group().end();
		root.setMusic(Director.music);
        Director.show(root);
		// Unlike buildScene, this returns without calling start.
		return this;
	}

    @Override
    public final Scene buildScene() {
        // Two branches are scaled to 0.32 and 0.84. The first holds decals, a spawn and sprites 0
        // and 1 on layer 181, blended with sprite 2 at 0.58, plus a ring. The second holds a glow
        // and an orb tagged with timer(14, true). A last group adds a fade, mark(14, 4) and
        // timer(14, false). combineNodes then merges orb(14, 5, ...) into the whole tree.
        root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().group().branch().scale(0.32F).group().add(decal((byte)2, (short)1497, 1, 16, 0.0F, 0.859375F, glowTexture)).add(spawn(1, 0, 0.0F, 480.0F)).add(decal((byte)2, (short)1420, 1, 16, 666.6667F, 0.8984375F, glowTexture)).tag(layer(181)).add(sprite(-1, 181, 0, 11, 8, 0.5F)).add(sprite(-1, 181, 1, 11, 8, 0.5F)), sprite(-1, 181, 2, 11, 8, 0.5F), 0.58F).add(ring(1, 0.3F)).end().end().branch().scale(0.84F).group().add(glow(16, 2, 1, 0.0F, 0.064F, 0.60009766F, -0.60009766F)).add(orb(14, 1, 0, 0.0F, 0.016F, 0.0F, 2.0F)).tag(timer(14, true)).end().end().end().group().add(fade(0.4F)).add(mark(14, 4)).tag(timer(14, false)), orb(14, 5, 0, 0.0F, 0.192F, 0.0F, 0.0F));
		root.setMusic(Director.music);
        Director.show(root);
        start();
        return this;
    }
}
