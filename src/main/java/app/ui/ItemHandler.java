/*
 * Callback that builds an Element from a name, an id and an Element.
 */
package app.ui;

public interface ItemHandler {
	Element createItem(String name, int id, Element item);
}
