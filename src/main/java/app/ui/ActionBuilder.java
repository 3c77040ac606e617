/*
 * Singleton builder of ActionDef models. The pack and effect overloads return Assets.placeholder
 * for a name made from their kind and id, or from the index alone. The mesh overload makes a fresh
 * SceneModel with one root node of id model and one material named material, and build hands its
 * loader to that overload as the textures object. buildSeq derives texture-column frames from
 * frame keys.
 */
package app.ui;

/**
 * Stand-in for the 3D renderer's model builder, which turns a game model's display lists into
 * meshes; that converter is not part of this client. A built model has one node and one material
 * and no mesh, so it is placed and animated like any model but draws nothing.
 */
public final class ActionBuilder {
    public static final ActionBuilder instance = new ActionBuilder();

    public static ActionBuilder getInstance() {
        return instance;
    }

    /** The effect model id of archive kind (the effects are kind 4); no effect model art ships, so it is the blank placeholder. */
    public ActionDef create(byte kind, int id, boolean cached) {
        // Each kind and id gives its own name, for example kind 4 and id 12 give effect_4_12.
        return Assets.placeholder("effect_" + kind + "_" + id);
    }

    /** The model at index of a pack of map models, with the pack's textures at the given indexes (-1 none); no model art ships, so it is the blank placeholder. */
    public ActionDef create(PackFile pack, int index, int[] textures) {
        return this.createWithFlags(pack, index, false, false, false, textures);
    }

    public ActionDef createWithFlags(PackFile pack, int index, boolean shared, boolean mirrored, boolean lit, int[] textures) {
        // The name depends only on index, so the same index in two packs gives the same name, such
        // as model_7.
        return Assets.placeholder("model_" + index);
    }

    public ActionDef create(BlockScriptReader mesh, Skeleton skeleton, Object textures, float scale, boolean shared, boolean mirrored, boolean lit) {
        SceneNode node = new SceneNode();
        node.id = "model";
        SceneModel model = new SceneModel();
        model.rootNodes.add(node);
        // The scale goes into the new ActionDef and the owner is null.
        ActionDef created = new ActionDef(model, "model", scale, null);
        created.materials.add(new ModelGroup("material"));
        return created;
    }

    /** Readies a mesh and its bones for building; the stand-in builds no mesh, so there is nothing to ready. */
    public static void prepare(BlockScriptReader mesh, Skeleton skeleton) {
    }

    /**
     * A map model (MapModelFactory) of mesh with its bones, its textures from loader, the parts
     * still loading and its textures flipped or not; the stand-in builds it as create does.
     */
    public ActionDef build(BlockScriptReader mesh, TextureLoader2 loader, Skeleton skeleton, ActorList pending, float scale, boolean flipV, boolean flipU) {
        // build always asks for a shared, unmirrored, unlit model, whatever flipV and flipU are.
        return this.create(mesh, skeleton, loader, scale, true, false, false);
    }

    /** Adds the parts still loading to a model from the cache; the stand-in's models have no parts to add them to. */
    public void attachPending(ActionDef model, Skeleton skeleton, TextureLoader2 loader, ActorList pending) {
    }

    /**
     * The texture frames of a material animation, one a frame key: key n shows column n of a
     * texture split into as many columns as there are keys.
     */
    public static KeyFrame[] buildSeq(Skeleton skeleton, ActorList startBones, ActorList endBones, Object textures, ActorList keys, ActorList animations, boolean mirrored) {
        // One frame per key, so an empty key list gives an empty array.
        KeyFrame[] frames = new KeyFrame[keys.size];
        for (int i = 0; i < frames.length; i++) {
            FrameKey key = (FrameKey) keys.get(i);
            // With n keys each frame is 1/n of the texture wide and starts at frame/n: with 4
            // keys, a key at frame 2 gives u 0.5, width 0.25 and full height 1.
            frames[i] = new KeyFrame((float) key.frame / frames.length, 0.0F, 1.0F / frames.length, 1.0F);
        }
        return frames;
    }
}
