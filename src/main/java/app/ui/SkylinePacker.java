/*
 * Places one cell of the requested size on a page of rows made of segments. It takes the first row
 * that has a segment with room. Within that row it picks the fitting segment with the lowest
 * bottom, falling back to the row's last segment. The chosen segment's origin goes into params,
 * and the segment then moves right past the cell. If no row fits, a new row is started at the
 * padding corner.
 */
package app.ui;

/*
  简易轮廓线排版。
*/
final
public class SkylinePacker implements Packer
{
  @Override
  public final PackPage create( PackRequest request, LayoutParams params ){
    final int width = request.width;
    final int height = request.height;
    final int maxX = width - request.padding * 2;
    final int maxY = height - request.padding * 2;
    // A cell's footprint includes padding, for example padding 2 and width 10 give 12. With page
    // width 100, maxX is 96, so a segment at x 80 fits because 92 is less than 96.
    final int gapX = request.padding + (int)params.width;
    final int gapY = request.padding + (int)params.height;
    ListContainer row,target = null;
    Segment r,target2;
    int len,i;
    int n,count;
    int v1;
    for( n = 0,count = request.rows.size ; n < count ; n++ ){
      row = (ListContainer)request.rows.get( n );
      target2 = null;
      // 最后一个格子在下面单独处理。
      for( i = 0,len = row.items.size - 1 ; i < len ; i++ ){
        r = (Segment)row.items.get (i);
        if( r.x + gapX < maxX && r.y + gapY < maxY ){
          // A segment fits only if its bottom is at least the cell's height.
          if( gapY <= r.bottom && (target2 == null || r.bottom < target2.bottom) ){
            target2 = r;
          }
        }
      }
      if( null == target2 && ((r = (Segment)row.items.peek()).y + gapY < maxY ) ){ // 尝试获取 row 行中，最后一个目标格子。
        if( r.x + gapX < maxX ){
          r.bottom = Math.max( r.bottom,gapY);
          target2 = r;
        } else if( (v1 = r.y + r.bottom) + gapY < maxY ){ // 可以扩展row到下一行的大小。
          target2 = new Segment();
          target2.y = v1;
          target2.bottom = gapY;
          row.items.add( target2 );
        }
      }
      if( target2 != null ){
        params.x = target2.x;
        params.y = target2.y;
        target = row;
        target2.x += gapX;
        break;
      }
    }
    if( target == null ){
      params.x = params.y = request.padding;
      target = new ListContainer (request);
      r = new Segment();
      // The new segment starts past the cell just placed at the padding corner.
      r.x =  + request.padding + gapX;
      r.y = request.padding;
      r.bottom = gapY;
      target.items.add( r );
      request.rows.add( target ); // 添加一行。
    }
    return( target );    
  }
  
}
