package app.ui;

/**
 * Supplies the Stage in use.
 */
public interface StageProvider {
    Stage getStage();
}
