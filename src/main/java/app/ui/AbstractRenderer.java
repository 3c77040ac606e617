package app.ui;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Color;

/**
 * Walks a UI tree and emits quads for visible placements, skipping those outside viewRect.
 */
public abstract class AbstractRenderer implements Disposable
{
  /** The bounds of the viewport. Only elements overlapping this are rendered. */
  public LayoutParams  viewRect;
  
  /** Holds the bounds of the element being rendered. */
  public LayoutParams  elementRect = new LayoutParams();

  public DisposableGroup    viewport;
  public TextureBatchSink     renderer;
  /**
   * True only when this renderer created its own Renderer; dispose releases it only then.
   */
  public boolean       ownsRenderer;

  public float         scale;
  /**
   * One quad: four vertices of x, y, packed colour, u and v.
   */
  public float[]       vertices   = new float[5 * 4];
  
  /**
   * A new renderer.
   * @param viewport  The viewport.
   */
  public AbstractRenderer(DisposableGroup viewport)
  {
    this(viewport, 1f);
  }
  
  /**
   * A new renderer.
   * @param viewport  The viewport.
   * @param scale     The scale to draw elements at.
   */
  public AbstractRenderer(DisposableGroup viewport, float scale)
  {
    this.viewport = viewport;
    this.scale = scale;
    
    this.viewRect = new LayoutParams();
    this.renderer  = new Renderer();
    this.ownsRenderer = true;
  }
  
  /**
   * A new renderer.
   * @param viewport  The viewport.
   * @param renderer  The renderer.
   */
  public AbstractRenderer(DisposableGroup viewport, TextureBatchSink renderer)
  {
    this(viewport, 1f, renderer);
  }
  
  /**
   * A new renderer.
   * @param viewport  The viewport.
   * @param scale     The scale to draw elements at.
   * @param renderer  The renderer.
   */
  public AbstractRenderer(DisposableGroup viewport, float scale, TextureBatchSink renderer)
  {
    this.viewport = viewport;
    this.scale = scale;
    
    this.viewRect   = new LayoutParams();
    this.renderer   = renderer;
    this.ownsRenderer = false;
  }

  /**
   * Render a UI element, possibly recursively render its children.
   */
  public final void renderElement(Transform2 element)
  {
    if (!element.visible)
    {
      return;
    }

    // Composites recurse, tile grids go to the subclass, and placements are drawn directly.
    if (element instanceof TransformGroup)
    {
      ItemList children = 
          ((TransformGroup) element).children;
      
      for (int index = 0; index < children.items.size; ++index)
      {
        Transform2 child;
        if ((child = (Transform2) children.items.get(index)).visible)
        {
          this.renderElement(child);
        }
      }
    }
    else if (element instanceof TileGrid3)
    {
      this.renderImage((TileGrid3) element);
    }
    else
    {
      if (element instanceof Placement)
      {
        Placement placement = (Placement) element;
        // The cast means a renderer passed in must be a Renderer for placements to draw.
        Color tint = ((Renderer) renderer).getColor();
        // Placement scale multiplies the tint alpha, not the size.
        float packedColor = Color.toFloatBits(tint.r, 
            tint.g, tint.b, tint.a * placement.scale);
        float[] verts = vertices;
        Frame frame;
        if ((frame = placement.anchor) != null)
        {
          // Offsets and frame size are multiplied by scale; offset 10 with width 32 at scale 2
          // spans x from 20 to 84.
          float left = placement.offsetX * scale;
          float bottom = placement.offsetY * scale;
          float right = left + frame.regionWidth * scale;
          float top = bottom + frame.regionHeight * scale;
          this.elementRect.set(left, bottom, right - left, top - bottom);

          LayoutParams view = this.viewRect;
          LayoutParams bounds = this.elementRect;
          float boundsLeft = bounds.x;
          float boundsRight = boundsLeft + bounds.width;
          float boundsBottom = bounds.y;
          float boundsTop = boundsBottom + bounds.height;

          /* Fully inside the view? */
          boolean contained = boundsLeft > view.x && boundsLeft < view.x + view.width
              && boundsRight > view.x && boundsRight < view.x + view.width
              && boundsBottom > view.y && boundsBottom < view.y + view.height
              && boundsTop > view.y && boundsTop < view.y + view.height;

          // The containment test uses strict comparisons, so a quad touching a view edge falls
          // through to the overlap test.
          if (!contained)
          {
            boolean overlaps = view.x < bounds.x + bounds.width
                && view.x + view.width > bounds.x
                && view.y < bounds.y + bounds.height
                && view.y + view.height > bounds.y;

            // With no overlap at all, nothing is drawn for this placement.
            if (!overlaps)
            {
              return;
            }
          }

          float u = frame.u;
          float v = frame.v;
          float u2 = frame.u2;
          float v2 = frame.v2;
          // Vertex order is bottom-left, top-left, top-right, bottom-right; v goes with bottom and
          // v2 with top.
          verts[0] = left;
          verts[1] = bottom;
          verts[2] = packedColor;
          verts[3] = u;
          verts[4] = v;
          verts[5] = left;
          verts[6] = top;
          verts[7] = packedColor;
          verts[8] = u;
          verts[9] = v2;
          verts[10] = right;
          verts[11] = top;
          verts[12] = packedColor;
          verts[13] = u2;
          verts[14] = v2;
          verts[15] = right;
          verts[16] = bottom;
          verts[17] = packedColor;
          verts[18] = u2;
          verts[19] = v;
          
          // The 20 floats are the single quad filled above.
          this.renderer.drawBatch(frame.texture, verts, 20);
        }
      }
      else
      {
        ItemIterator iterator = element.style.themes.iterator();

        while (iterator.hasNext())
        {
          ColorTheme theme = (ColorTheme) iterator.next();
        }
      }
    }
  }

  /**
   * Render an image.
   * @param image   The image to render.
   */
  public abstract void renderImage(TileGrid3 image);

  @Override
  public final void dispose()
  {
    // A renderer passed in belongs to the caller and is left alone.
    if (this.ownsRenderer)
    {
      ((Renderer) this.renderer).dispose();
    }
  }
}
