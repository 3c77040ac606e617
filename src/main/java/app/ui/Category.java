/*
 * Readers go by ordinal, so changing the order of the constants changes what each one means.
 */
package app.ui;

/**
 * How a StatModifier gives its values, by ordinal: PLAIN its fixed values, THRESHOLD a bonus for
 * each threshold the total reaches, GROUP_THRESHOLD that bonus for one group only, LINKED the
 * values of the entry it links to.
 */
public enum Category {
    PLAIN, THRESHOLD, GROUP_THRESHOLD, LINKED
}
