/*
 * Measures a widget that has children. Its content width and height are the larger of the base
 * measure and the largest child measure from BoxLayout2 plus padding. Each child's measure
 * combines its content, preferred and maximum size.
 */
package app.ui;

/**
 * 容器基类， 容器是一种包含多个子Widget并负责测量它们的Widget.
 */
public
class Container extends Widget
{
  @Override
  public String getTypeName(){
    return( "container" );
  }

  @Override
  public final int contentWidth ()
  {
    int v1 = super.contentWidth();
    int v2 = totalPaddingX();
    // Padding is added to the child measure only: base 50, child 80 and padding 10 give 90.
    v1 = Math.max( v1, BoxLayout2.maxChildWidth( this ) + v2 );
    return ( v1 );
  }

  @Override
  public final int contentHeight ()
  {
    int v1 = super.contentHeight();
    int v2 = totalPaddingY();
    v1 = Math.max( v1, BoxLayout2.maxChildHeight( this ) + v2 );
    return ( v1 );
  }

  @Override
  public final int maxChildWidth ()
  {
    int len = childCount();
    int i = 0,v1,eax;
    Widget widget;
    // The running maximum starts at 0, so an empty container reports 0.
    for ( v1 = 0 ; i < len ; ++i )
    {
      widget = childAt( i );
      eax = Widget.combineSizes( widget.contentWidth(),
                widget.getPreferredWidth(), widget.getMaxWidth() );
      v1 = (Math.max( v1, eax ));
    }
    return ( v1 );
  }

  @Override
  public final int maxChildHeight ()
  {
    int len = childCount();
    int i = 0,v1,eax;
    Widget widget;
    for ( v1 = 0 ; i < len ; ++i )
    {
      widget = childAt( i );
      eax = Widget.combineSizes( widget.contentHeight(),
                widget.getPreferredHeight(), widget.getMaxHeight() );
      v1 = (Math.max( v1, eax ));
    }
    return ( v1 );
  }

  //结束父容器的引用，并且清除子容器。
  @Override
  public void clearChildren ()
  {
    int i,len;
    if ( children != null )
    {
      // Only the first size entries of the shared backing array are read. Each child is detached
      // before the list is released.
      Widget[] array = (Widget[])children.shareArray();
      len = children.size;      
      for ( i = 0 ; i < len ; i++ )
      {
        detachChild( array[ i ] );
      }
      children.release();
    }
  }
}
