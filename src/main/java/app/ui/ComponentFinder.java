/*
 * Walks widget trees recursively: find and exists search below a root, findChild looks one level
 * down, apply refreshes the whole dialog tree, and findSprites and findLabels build matching
 * arrays of icons and names for an item's species.
 */
package app.ui;

/**
 * Looks up widgets by class in a widget tree.
 */
public final class ComponentFinder {

    /** The first widget of the type below root, depth first, or null. */
    public static Widget find(final Widget root, final Class<?> type) {
        // The root itself is never tested. Each child is tested, then searched, before its next
        // sibling, so a match under child 0 beats child 1 itself.
        for (int i = 0; i < root.getChildCount(); i++) {
            Widget child = root.getChild(i);
            if (type.isInstance(child)) {
                return child;
            }
            Widget found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first direct child of the type, or null. */
    public static Widget findChild(final Widget root, final Class<?> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChild(i))) {
                return root.getChild(i);
            }
        }
        return null;
    }

    public static boolean exists(final Widget root, final Class<?> type) {
        return find(root, type) != null;
    }

    /** Refreshes every widget of the game's tree, after the language, theme or fonts changed. */
    public static void apply() {
        // With no Dialogs instance there is nothing to refresh.
        if (Dialogs.instance != null) {
            refreshTree(Dialogs.instance);
        }
    }

    private static void refreshTree(final Widget root) {
        // A parent refreshes before its children.
        root.refresh();
        for (int i = 0; i < root.getChildCount(); i++) {
            refreshTree(root.getChild(i));
        }
    }

    /** The sprites of the species that may use the item, one for each; none when any may. */
    public static SpriteLabel[] findSprites(final Item2 item) {
        PokemonData[] species = item.getAttacks();
        // One 16 by 16 label per species; an item listing none gives an empty array.
        SpriteLabel[] sprites = new SpriteLabel[species.length];
        for (int i = 0; i < species.length; i++) {
            sprites[i] = new SpriteLabel(16, 16);
            // The sprite index is built from 0 and the species id; only the first frame returned
            // is kept.
            sprites[i].getView().setFrames(new SpriteFrame[] {CreatureSpriteRegistry.instance().framesFor(CreatureSpriteRegistry.toSpriteIndex((byte) 0, species[i].speciesId), false, (byte) 0)[0]});
        }
        return sprites;
    }

    /** The names of the species that may use the item, in the order of findSprites. */
    public static TextLabel[] findLabels(final Item2 item) {
        PokemonData[] species = item.getAttacks();
        TextLabel[] labels = new TextLabel[species.length];
        for (int i = 0; i < species.length; i++) {
            labels[i] = new TextLabel(species[i].getLocalizedName(false));
        }
        return labels;
    }
}
