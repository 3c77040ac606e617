/*
 * Three choices for which StatModifier value a threshold bonus raises.
 */
package app.ui;

/**
 * Which of a StatModifier's two values its threshold bonus raises.
 */
public enum Flavor {
    PRIMARY, SECONDARY, BOTH
}
