package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

/**
 * Holds copies of a model's nodes, its own material list, and part groups limited to those copies.
 * All of them render under one group transform.
 */
public class NodeGroup
	implements RenderableSource {
	/** The materials used by the parts of this group. */
	public final ActorList materials = new ActorList();
	/** The nodes copied from the model. */
	public final ActorList nodes;
	/** The model's part groups, limited to the nodes of this group. */
	public final ActorList nodeParts;
	/** The world transform of this NodeGroup. */
	public Matrix4 transform;
	public final SceneModel context;

	/**
	 * Creates a group containing all root nodes of the given model.
	 * @param model The model */
	public NodeGroup(SceneModel model) {
		// A null id array means every root node is copied.
		this(model, (String[])null);
	}

	public NodeGroup(SceneModel model, String rootNode, boolean applyTransform) {
		// recursive is passed as false, while the mergeTransform overloads pass true.
		this(model, null, rootNode, false, false, applyTransform);
	}

	public NodeGroup(SceneModel model, Matrix4 transform, String rootNode, boolean applyTransform) {
		this(model, transform, rootNode, false, false, applyTransform);
	}

	public NodeGroup(SceneModel model, String rootNode, boolean mergeTransform, boolean applyTransform) {
		this(model, null, rootNode, true, mergeTransform, applyTransform);
	}

	public NodeGroup(SceneModel model, Matrix4 transform, String rootNode, boolean mergeTransform, boolean applyTransform) {
		this(model, transform, rootNode, true, mergeTransform, applyTransform);
	}

	public NodeGroup(SceneModel model, String rootNode, boolean recursive, boolean mergeTransform, boolean applyTransform) {
		this(model, null, rootNode, recursive, mergeTransform, applyTransform);
	}

	public NodeGroup(SceneModel model, Matrix4 offset, String rootNode, boolean recursive, boolean mergeTransform, boolean applyTransform) {
		this(model, offset, rootNode, recursive, mergeTransform, applyTransform, true);
	}

	/**
	 * Creates a group containing a copy of the node with the given id.
	 * @param model The model
	 * @param offset The resulting offset transform, or null
	 * @param rootNode The id of the node in the model
	 * @param recursive Passed on to the model's node lookup
	 * @param mergeTransform Whether to use the node's global (true) or local (false) transform
	 * @param applyTransform Whether to move the node's transform into the offset and reset the copy's own
	 * @param share Whether the copied part groups share the source lists (true) or get their own copies (false) */
	public NodeGroup(SceneModel model, Matrix4 offset, String rootNode, boolean recursive, boolean mergeTransform, boolean applyTransform, boolean share) {
		this.nodes = new ActorList();
		this.nodeParts = new ActorList();

		context = model;

		// A null offset gets a new Matrix4. A supplied one is kept by reference, so the caller's
		// matrix is modified below.
		if(offset==null)offset=new Matrix4();
		transform = offset;

		SceneNode node = model.getInstance(rootNode, recursive);

		SceneNode copy = node.copy();
		nodes.add(copy);

		if (applyTransform) {
			transform.mul((mergeTransform ? node.globalTransform : node.localTransform));
			copy.translation.set(0.0F, 0.0F, 0.0F);
			copy.rotation.idt();
			copy.scale.set(1.0F, 1.0F, 1.0F);
		} // In case we do not apply the transform, we might need to keep parent's global transform.
		else if (mergeTransform && copy.hasParent())
			transform .mul(node.getParent().globalTransform);
		// This runs after the transform reset, so bones and materials are rebound on the final
		// copy.
		setupAll();
		// Part entries whose node id has no copy in this group are dropped.
		copyParts(model.rootParts,share);
		// This runs last, so local and world transforms reflect the reset copy.
		calculateTransforms();
	}

	/**
	 * Creates a group with copies of the root nodes with the given ids.
	 * @param model The model
	 * @param nodeIds The ids of the nodes to add, or null to include all root nodes. */
	public NodeGroup(SceneModel model, String... nodeIds) {
		this(model, null, nodeIds);
	}

	/**
	 * Creates a group with copies of the root nodes with the given ids.
	 * @param model The model
	 * @param transform The transform of the group, or null
	 * @param nodeIds The ids of the nodes to add, or null to include all root nodes. */
	public NodeGroup(SceneModel model, Matrix4 transform, String... nodeIds) {
		this.nodes = new ActorList();
		this.nodeParts = new ActorList();
		context = model;
		if(transform==null)transform=new Matrix4();
		this.transform = transform;

		if (nodeIds == null) {
			addNodes(model.rootNodes);
		} else {
			// Only root nodes are matched. Copies follow the model's root order, and a repeated id
			// yields one copy.
			addNodesById(model.rootNodes, nodeIds);
		}
		// These constructors always share the part lists.
		copyParts(model.rootParts,true);
		calculateTransforms();
	}

	public NodeGroup(SceneModel model, ActorList nodeIds) {
		this(model,(Matrix4)null,nodeIds);
	}

	public NodeGroup(SceneModel model, Matrix4 transform, ActorList nodeIds) {
		this(model,transform,nodeIds,true);
	}

	/**
	 * Creates a group with copies of the root nodes whose ids are in the given list.
	 * @param model The model
	 * @param transform The transform of the group, or null
	 * @param nodeIds The ids of the nodes to add
	 * @param share Whether the copied part groups share the source lists */
	public NodeGroup(SceneModel model, Matrix4 transform, ActorList nodeIds,boolean share) {
		this.nodes = new ActorList();
		this.nodeParts = new ActorList();
		context = model;

		if(transform==null)transform=new Matrix4();
		this.transform = transform;

		addNodesByIds(model.rootNodes, nodeIds);
		copyParts(model.rootParts,share);
		calculateTransforms();
	}


	public NodeGroup(SceneModel model, Vector3 translation) {
		this(model);
		transform.setToTranslation(translation);
	}

	public NodeGroup(SceneModel model, float xt, float yt, float zt) {
		this(model);
		transform.setToTranslation(xt,yt,zt);
	}

	public NodeGroup(SceneModel model, Matrix4 transform ) {
		this(model,transform,(String[])null);
	}

	/**
	 * Creates a copy of the given group.
	 * @param other The other group */
	public NodeGroup(NodeGroup other) {
		this(other, other.transform.cpy());
	}

	public NodeGroup(NodeGroup other, Matrix4 transform ) {
		this(other,transform,true);
	}

	/** Creates a copy of the given group with the given transform.
	 * @param other The other group
	 * @param transform The transform to use, or null
	 * @param share Whether the copied part groups share the source lists */
	public NodeGroup(NodeGroup other, Matrix4 transform, boolean share) {
		this.nodes = new ActorList();
		this.nodeParts = new ActorList();
		this.context = other.context;

		if(transform==null)transform=new Matrix4();
		this.transform = transform;

		// Copies the other group's current nodes, not the model's.
		addNodes(other.nodes);
		copyParts(other.nodeParts,share);
		calculateTransforms();
	}

	/**
	 * Every call reruns setupAll over all nodes, including ones added earlier.
	 */
	public final void addNodes(ActorList nodes) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			SceneNode sourceNode = (SceneNode)nodes.get(i);
			SceneNode copy = sourceNode.copy();
			this.nodes.add(copy);
		}
		setupAll();
	}

	/**
	 * A null entry in nodeIds throws at equals.
	 */
	public final void addNodesById(ActorList nodes, String... nodeIds) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			SceneNode sourceNode = (SceneNode)nodes.get(i);
			for (String nodeId : nodeIds) {
				if (nodeId.equals(sourceNode.id)) {
					SceneNode copy = sourceNode.copy();
					this.nodes.add(copy);
					break;
				}
			}
		}
		setupAll();
	}

	public final void addNodesByIds(ActorList nodes, ActorList nodeIds) {
		for (int i = 0, n = nodes.size; i < n; i++) {
			SceneNode sourceNode = (SceneNode)nodes.get(i);
			ItemIterator iter = nodeIds.iterator();
			while (iter.hasNext()) {
				String nodeId = (String)iter.next();
				if (nodeId.equals(sourceNode.id)) {
					SceneNode copy = sourceNode.copy();
					this.nodes.add(copy);
					break;
				}
			}
		}
		setupAll();
	}

	/**
	 * Repoints bone references to the same-id nodes in this group, so skinning follows the copies,
	 * not the source model.
	 */
	public final void setupNode(SceneNode node) {
		for (int i = 0, n = node.parts.size; i < n; i++) {
			ScenePart nodePart = (ScenePart)node.parts.get(i);
			// update bones
			if (nodePart.boneRefs != null) {
				for (int j = 0; j < nodePart.boneRefs.size; j++) {
					// An id with no match in this group leaves a null entry.
					Object[] keys = nodePart.boneRefs.keys;
					((SceneNode[]) keys)[j] = getNode(((SceneNode[]) keys)[j].id, true);
				}
			}
			// share equal materials, copy unknown ones
			if(!(materials.indexOf(nodePart.material, true) >= 0)) {
				int index = materials.indexOf(nodePart.material, false);
				if(0>index) {
					// The new copy is both listed and assigned to the part, so later parts with an
					// equal material reuse it.
					materials.add( nodePart.material = new ModelGroup(nodePart.material) );
				} else {
					nodePart.material = (ModelGroup) materials.get(index);
				}
			}
		}
		// Recursion depth equals the depth of the node tree.
		for (int i = 0, n = node.children.size; i < n; i++)
			setupNode(node.getChild(i));
	}

	public final void setupAll() {
		for (int i = 0, n = nodes.size; i<n; ++i) setupNode((SceneNode) nodes.get(i));
	}


	@Override
	public final void getRenderables(ActorList renderables, ObjectPool pool) {
		for (ItemIterator iter = nodes.iterator(); iter.hasNext();)
			collectRenderables((SceneNode)iter.next(), renderables, pool);
	}

	public final void collectRenderables(SceneNode node, ActorList renderables, ObjectPool pool) {
		if (node.parts.size > 0) {
			for (ItemIterator iter = node.parts.iterator(); iter.hasNext();) {
				ScenePart nodePart = (ScenePart) iter.next();
				if (nodePart.enabled) {
					// One pooled renderable is added per enabled part. Children are visited
					// whether or not the parts are enabled.
					Renderable renderable = (Renderable)pool.obtain();
					renderable.material = nodePart.material;
					renderable.meshPart.set( nodePart.partMesh );
					// Unskinned parts combine the group transform with the node's global
					// transform. Skinned parts take the group transform alone.
					if ((renderable.bones = nodePart.bones) == null && transform != null)  {
						renderable.worldTransform.set(transform.val).mul(node.globalTransform);
					} else if (transform != null) {
						renderable.worldTransform.set(transform.val);
					} else  {
						renderable.worldTransform.idt();
					}
					// A pooled object may carry a previous userData.
					renderable.userData = null;
					renderables.add(renderable);
				}
			}
		}
		for (ItemIterator iter = node.children.iterator(); iter.hasNext();)
			collectRenderables((SceneNode)iter.next(), renderables, pool);
	}

	/** Calculates the local transform of every root node, then their world transforms. */
	public final void calculateTransforms() {
		final int n = nodes.size;
		// All local transforms are computed before any world transform.
		for (int i = 0; i < n; i++) ((SceneNode) nodes.get(i)).calculateLocal();
		for (int i = 0; i < n; i++) ((SceneNode) nodes.get(i)).calculateWorld();
	}

	/** Get the first material whose name matches the id, ignoring case. */
	public final ModelGroup getMaterial(String id) {
		for (int i = 0, n = materials.size; i < n; ++i) {
			ModelGroup material = (ModelGroup)materials.get(i);
			// A null id never matches; a material with a null name throws.
			if (material.name.equalsIgnoreCase(id)) return material;
		}
		return null;
	}

	/**
	 * Get the first node that matches the id, in this group or any child node. Returns null if no matching node was found.
	 */
	public final SceneNode getNode(String id) {
		return getNode(id, true);
	}

	/**
	 * Get the first node that matches the id, in this group or any child node. Returns null if no matching node was found.
	 * The search is always recursive.
	 */
	public final SceneNode getNode(String id, boolean recursive) {
		return SceneNode.find(nodes, id, true);
	}

	/**
	 * Each entry is rebound to the copy with the same node id. Entries without a match, or with
	 * all three lists null, are dropped, and so are groups left empty. When not sharing, new lists
	 * and Pair objects are made, but key and value are the same references.
	 */
	public final void copyParts(ActorList rootParts,boolean share) {
		for (ItemIterator iter1 = rootParts.iterator(); iter1.hasNext();) {
			ModelAnimation origin = (ModelAnimation) iter1.next();
			ModelAnimation model = new ModelAnimation();
			model.name = origin.name;
			model.duration = origin.duration;
			for (ItemIterator iter2 = origin.nodeAnimations.iterator(); iter2.hasNext();) {
				SlotHolder nodePart = (SlotHolder) iter2.next();
				SceneNode copy = getNode(nodePart.header.id, true);
				if (copy == null) continue;
				SlotHolder newPart = new SlotHolder();
				newPart.header = copy;
				if(share) {
					newPart.first = nodePart.first;
					newPart.second = nodePart.second;
					newPart.third = nodePart.third;
				} else {
					if(nodePart.first!=null) {
						newPart.first = new ActorList();
						for (ItemIterator iter3 = nodePart.first.iterator(); iter3.hasNext();) {
							Keyframe index = (Keyframe) iter3.next();
							newPart.first.add( new Keyframe(index.time,index.value));
						}
					}
					if(nodePart.second!=null) {
						newPart.second=new ActorList();
						for (ItemIterator iter3 = nodePart.second.iterator(); iter3.hasNext();) {
							Keyframe index = (Keyframe) iter3.next();
							newPart.second.add( new Keyframe(index.time,index.value));
						}
					}
					if(nodePart.third!=null) {
						newPart.third=new ActorList();
						for (ItemIterator iter3 = nodePart.third.iterator(); iter3.hasNext();) {
							Keyframe index = (Keyframe) iter3.next();
							newPart.third.add( new Keyframe(index.time,index.value));
						}
					}
				}
				if(newPart.first!=null || newPart.second!=null || newPart.third!=null)
					model.nodeAnimations.add(newPart);
			}
			if(model.nodeAnimations.size>0)
				nodeParts.add(model);
		}
	}
}
