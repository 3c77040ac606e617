/*
 * Adds one float, health, to CursorData; nothing here sets or reads it.
 */
package app.ui;

/**
 * A sprite that shows a health; CurrentHealthFunction measures a node by it.
 */
public class HealthSprite extends CursorData {
    public float health;
}
