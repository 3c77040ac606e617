/*
 * Empty interface that declares no methods, constants or supertypes.
 */
package app.ui;

public interface Marker11 {
}
