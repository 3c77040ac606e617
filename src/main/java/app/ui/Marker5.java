/*
 * Interface declaring no methods; implementing it adds no behavior.
 */
package app.ui;

public interface Marker5 {
}
