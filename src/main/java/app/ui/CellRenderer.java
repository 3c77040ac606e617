/*
 * A renderer gives a cell's widget through createWindow and reports its name and size. getView and
 * layoutView default to no widget and no placement, so only renderers that override them add one.
 */
package app.ui;

public interface CellRenderer
 {
  public void      sendMessage(ThemeInfo el);
  public Widget createWindow(int uiId, int depth, int width, int height, boolean noPanel);
  public void             setTag(Object tag);
  
  public String getName();
  public int getWidth();
  public int getHeight();
  
 
  
  /** For a renderer that shows a widget of its own in the cell: that widget, or null. */
  default Widget getView(Widget existing) { return null; }
  /** Places the widget that getView gave over the cell. */
  default void layoutView(Widget view, int x, int y, int width, int height) { }
 }
