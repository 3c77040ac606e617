/*
 * Marker interface with no methods; it only tags the types that implement it.
 */
package app.ui;

public interface Marker9
{
}
