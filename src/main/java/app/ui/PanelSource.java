package app.ui;

/**
 * What fills a side panel of the HUD.
 */
public interface PanelSource {
}
