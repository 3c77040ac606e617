/*
 * Describes a tile marker: the constructor fills the inherited grid fields and sets kind 4 and
 * category 1, while create() builds one from a layer, a frame range, an offset and a span.
 */
package app.ui;

public final class TileDescriptor extends MarkerDef {

    public int startFrame,
            endFrame,
            offsetX,
            offsetY,
            spanX, 
            spanY;
    
    public TileDescriptor(int tileID, int variant , int layer ) {
        gridX=(short)tileID;
        this.gridY=(short)variant;
        this.entryId=(short)layer;
        kind=4;
        category=(short)1;
    }
    
    public static TileDescriptor create(int ID , int timeStart , int timeEnd ,
        int offsetX ,int offsetY , int spanX , int spanY ) {
        
        // gridX, gridY and entryId stay 0, and category is reset from 1 to 0.
        final TileDescriptor i=new TileDescriptor(0,0,0);
        
        i.category = (short)0;
        
        i.layer=(short)ID;
        
        i.startFrame=timeStart;
        i.endFrame=timeEnd;
        
        i.offsetX=offsetX;
        i.offsetY=offsetY;
        
        i.spanX=spanX;
        i.spanY=spanY;
        
        return i;
    }

    /**
     * x is cast to byte before moveTo, so it wraps outside -128..127; for example, 200 becomes
     * -56. Returns this for chaining.
     */
    public final TileDescriptor setCoords(final int x , final int y) {
        moveTo((byte)x,(short)y);
        return this;
    }
}
