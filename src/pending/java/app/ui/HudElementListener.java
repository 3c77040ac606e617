package app.ui;

/**
 * Marker interface that adds nothing beyond Disposable.
 */
public interface HudElementListener extends Disposable {

}
