/*
 * Measures the children's preferred sizes, then places them left to right in one row. measure()
 * sums the preferred widths plus the gaps into totalSize and keeps the tallest preferred height in
 * maxSize. needsMeasure caches that result until invalidate() clears it, and prefWidth(),
 * prefHeight() and layoutChildren() re-measure lazily. layoutChildren() offsets the row by the
 * alignment bits, sizes and places each child inside a band as tall as maxSize, then validates
 * each child.
 */
package app.ui;

/** Lays out its children in a single horizontal row. */
public final class BoxLayout extends Widget {

	public float spacing;
	/**the desired width and height**/
	public float totalSize,maxSize;
	public int alignment=8;
	public boolean needsMeasure=true,roundPixels=true;
	public float weight;

	public BoxLayout(){
	}

	public BoxLayout(Widget...children){
		for(Widget c:children)
			addChild(c);
	}

	public final void measure(){
		needsMeasure=false;
		ActorList pieces=children;
		int numChildren=pieces.size;
		maxSize=0f;
		// The gaps between children are counted first, so three children with spacing 4 add 8
		// before any width is summed.
		totalSize=spacing*(numChildren-1);
		for(int i=0;i<numChildren;i++){
			Widget child=(Widget)pieces.get(i);
			totalSize+=child.prefWidth();
			maxSize=Math.max(maxSize,child.prefHeight());
		}
		if(roundPixels){
			totalSize=Math.round(totalSize);
			maxSize=Math.round(maxSize);
		}
	}

	@Override
	public final String getTypeName(){
		return "";
	}

	@Override
	public final void invalidate(){
		super.invalidate();
		needsMeasure=true;
	}

	@Override
	public final void layoutChildren(){
		if(needsMeasure)
			measure();
		int a=alignment;
		float spacing=this.spacing;
		boolean expand=weight>0f;

		float groupHeight=maxSize;

		// Determine x and y.
		float x=0f;
		float y;
		// Bit 4 puts the band at y 0, bit 2 puts it at height minus the band height, and otherwise
		// the band is centered vertically.
		if((a&4)!=0)
			y=0f;
		else if((a&2)!=0)
			y=height-groupHeight;
		else
			y=(height-groupHeight)/2;

		// With width 100 and totalSize 60, bit 0x10 shifts the row by 40 and a clear bit 8 shifts
		// it by 20. The default alignment of 8 keeps x at 0.
		if((a&0x10)!=0)
			x+=width-totalSize;
		else if((a&8)==0)//centered horizontally
			x+=(width-totalSize)/2;

		// Place actors.
		final float w=weight;
		ActorList pieces=children;
		for(int i=0,n=pieces.size;i!=n;i++){
			Widget child=(Widget)pieces.get(i);
			float childWidth=child.prefWidth();
			float childHeight=child.prefHeight();
			// A positive weight replaces each child's height with a share of the band, for example
			// 40 × 0.5 = 20. The minimum height is then applied, and the maximum height only when
			// it is positive.
			if(expand)
				childHeight=groupHeight*w;
			childHeight=Math.max(childHeight,child.getMinHeight());
			float maxHeight=child.getMaxHeight();
			if(maxHeight>0&&childHeight>maxHeight)
				childHeight=maxHeight;
			// Coordinates are relative to this widget's own position and truncated to int. A
			// 20-high child in a 40-high band sits 10 above y.
			child.setPosition(this.x+(int)x,this.y+(int)((groupHeight-childHeight)/2+y));
			child.setSize((int)childWidth,(int)childHeight);
			x+=childWidth+spacing;

			// Validating after setSize lets the child lay out with its final size.
			child.validate();
		}
	}

	@Override
	public final int prefWidth(){
		if(needsMeasure)
			measure();
		return (int)totalSize;
	}

	@Override
	public final int prefHeight(){
		if(needsMeasure)
			measure();
		return (int)maxSize;
	}
}
