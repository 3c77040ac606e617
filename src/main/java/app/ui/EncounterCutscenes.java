package app.ui;

/**
 * The scene an encounter plays before the session answers its action, looked up by the
 * encounter's two ids. No scene of this client is keyed by an encounter, so the answer goes out at
 * once.
 */
public final class EncounterCutscenes {
    /**
     * Ignores all three arguments and always returns null, so a caller must treat null as meaning
     * no scene.
     */
    public static BaseScreen create(short first, short second, boolean preview) {
        return null;
    }
}
