package app.ui;

/**
 * Marks the layer of battle texts, which input does not pass through (see BaseWidget.canPass).
 */
public interface BattleTextLayer {
}
