/*
 * Keeps the subject only when it is a Unit3. Any other object, or null, is stored as null, and
 * both getters then return 0 instead of reading it.
 */
package app.ui;

/**
 * What a scene shows of its subject: primary is the sprite the creature shows in battle, and
 * secondary its species, which names its cry. A scene without a creature for a subject shows
 * sprite 0 and cry 0.
 */
public final class ScenePalette {
    public final Unit3 subject;

    public ScenePalette(Object subject) {
        this.subject = subject instanceof Unit3 ? (Unit3) subject : null;
    }

    public int primary() {
        return this.subject == null ? 0 : this.subject.getSpriteId();
    }

    public int secondary() {
        return this.subject == null ? 0 : this.subject.getSpeciesId();
    }
}
