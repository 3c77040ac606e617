package app.ui;

/**
 * Holds an {@link InfoTable}.
 */
public final class ModelHolder {

    public final InfoTable model;

    public ModelHolder(InfoTable model) {
        // The reference is stored as given; null is not rejected.
        this.model = model;
    }
}
