/*
 * Lazily made holder of nine action model templates, each a fresh blank model built when the
 * instance is created.
 */
package app.ui;

/**
 * The 3D models that map entities show for their actions (splash, hand, firework, shot, sword,
 * bubble and smoke); callers copy a template with create. Their art is missing, so each template
 * is a blank placeholder: one node of the template's name and no mesh.
 */
public final class Assets {
    public static Assets instance;

    /**
     * All nine templates are built in field order when getInstance first creates the instance.
     */
    public final ActionDef splashTemplate = placeholder("splash");
    public final ActionDef splashFlowTemplate = placeholder("splash_flow");
    public final ActionDef handTemplate = placeholder("hand");
    public final ActionDef fireworkTemplate = placeholder("firework");
    public final ActionDef fireworkSlotTemplate = placeholder("firework_slot");
    public final ActionDef shotTemplate = placeholder("shot");
    public final ActionDef swordTemplate = placeholder("sword");
    public final ActionDef bubbleTemplate = placeholder("bubble");
    public final ActionDef smokeTemplate = placeholder("smoke");

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    /**
     * Builds a model with one root node whose id is the name and no mesh, wrapped in an ActionDef
     * of that name. Each call builds a new model, and AssetManager.createSprite uses it too.
     */
    static ActionDef placeholder(String name) {
        SceneNode node = new SceneNode();
        node.id = name;
        SceneModel model = new SceneModel();
        model.rootNodes.add(node);
        return new ActionDef(model, name, 1.0F, null);
    }
}
