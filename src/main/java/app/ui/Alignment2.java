/*
 * Lists four alignment values (TOP, MIDDLE, BOTTOM and FILL), with no extra data.
 */
package app.ui;

public enum Alignment2 {
	TOP,
	MIDDLE,
	BOTTOM,
	FILL;

}
