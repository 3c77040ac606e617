/*
 * Three-way side value: none, left or right.
 */
package app.ui;

public enum Side2 {
   NONE,
   LEFT,
   RIGHT;
}
