/*
 * Enumerates three drawing layers: on the plane, back and front.
 */
package app.ui;

public enum DrawLayer {
   OnPlane,
   Back,
   Front;

}
