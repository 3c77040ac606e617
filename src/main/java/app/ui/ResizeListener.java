/*
 * Callbacks for a resize given two ints, for detach, and for layout changes.
 */
package app.ui;

public interface ResizeListener
{
   void onResize(final int n, final int n2);
   
   void onDetach();
   
   void onLayoutChanged();
}
