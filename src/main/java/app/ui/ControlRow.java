/*
 * Puts the selector alone in a parallel group on both axes, so the layout gives it the row's whole
 * width and height.
 */
package app.ui;

/**
 * The control half of a settings row: the selector, filling the room the row gives it.
 */
public final class ControlRow extends Layout {
    public final ListView selector;

    public ControlRow(ListView selector) {
        this.selector = selector;
        this.setHorizontalGroup(this.parallelGroup().addWidget(selector));
        this.setVerticalGroup(this.parallelGroup().addWidget(selector));
    }
}
