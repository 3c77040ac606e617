/*
 * Keeps templates keyed by id in one lazily created shared instance; hasEffect asks whether a
 * template exists, and create builds a model from it.
 */
package app.ui;

import java.util.HashMap;

/**
 * The effect models that NPC and object ids show in place of their sprites, each made from its
 * template. No effect data ships with the client, so no id has one yet.
 */
public final class EffectModelRegistry {
    public static EffectModelRegistry instance;
    /** While set, shift+R rebuilds the effect of the NPC being drawn. */
    public static boolean debugEffects;
    public final HashMap<Short, ActionDef> templates = new HashMap<>();

    public static EffectModelRegistry getInstance() {
        // The instance is made on the first call and reused after that; anything assigned to the
        // public field beforehand is returned instead.
        if (instance == null) {
            instance = new EffectModelRegistry();
        }
        return instance;
    }

    public boolean hasEffect(short id, byte kind) {
        return this.templates.containsKey(id);
    }

    public ActionDef create(short id) {
        ActionDef template = this.templates.get(id);
        // An unknown id yields null instead of throwing, so callers must check for it; a known id
        // goes through the template's create.
        return template == null ? null : template.create();
    }
}
