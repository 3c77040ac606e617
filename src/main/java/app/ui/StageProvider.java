package app.ui;

/**
 * Supplies the Margins in use.
 */
public interface StageProvider {
    Margins getStage();
}
