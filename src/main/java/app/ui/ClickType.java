/*
 * Names the two kinds of click, a single click and a double click.
 */
package app.ui;

public enum ClickType {
   CLICK,
   DOUBLE_CLICK;
}
