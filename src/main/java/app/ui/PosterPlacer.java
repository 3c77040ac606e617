/*
 * Entity list that acts on the first update that finds a session scene whose location matches the
 * current world map. In each such scene it removes every node with one fixed id from the model
 * tree, and it moves the first poster_fs01 object to 1000 on each axis. The placed flag stops
 * later updates from repeating the search.
 */
package app.ui;

public final class PosterPlacer extends EntityList2 {

	public boolean placed;

	public PosterPlacer(MatrixLayer matrix) {
		super(matrix);
	}

  public static void pruneNodes(SceneNode node) {
    if ("polygon14_msg_r10".equals(node.id) && node.parent.children.removeValue(node, true)) node.parent = null;
    // Iterates over a copy of the children because a recursive call can remove a child from this
    // same list; a removed node's own subtree is still visited.
    for (Object child : node.children.toArray()) pruneNodes((SceneNode) child);
  }

	@Override
	public final void update(float delta) {
		super.update(delta);
 		if (!placed) {
			for (ItemIterator scenes = GameClient.clientHolder.session.scenes.iterator(); scenes.hasNext(); ) {
				SceneEntry scene = (SceneEntry) scenes.next();
    		if (scene.location.id != WorldMap.currentId()) continue;
 				placed = true;
    		for (ItemIterator nodes = scene.model.nodes.iterator(); nodes.hasNext(); ) {
      		pruneNodes((SceneNode) nodes.next());
    		}

    		for (ItemIterator objects = scene.objects.iterator(); objects.hasNext(); ) {
					ActionDef scenery = (ActionDef) objects.next();
					if (!"poster_fs01".equals(scenery.name)) continue;
					scenery.transform.setPosition(1e3f, 1e3f, 1e3f);
					scenery.refresh();
					break;
				}
			}
		}
	}

}
