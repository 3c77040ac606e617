package app.ui;

public interface Window
 {
  public void      sendMessage(Element2 el);
  public Widget createWindow(int uiId, int depth, int width, int height, boolean noPanel);
  public void             setTag(Object tag);
  
  public String getName();
  public int getWidth();
  public int getHeight();
  
 }
