/*
 * Holds the layout values for one table cell: six size fields typed GameCaches, four edge sizes,
 * four corner sizes, alpha and scale, alignment bits, visibility and enabled flags, and a column
 * span. Each is nullable, so an unset value can be told apart from a set one. Setters store a
 * value and return this so calls chain, and the alias methods (pad, space, expand, fill, width,
 * left, colspan and others) forward to them. Adding a cell or ending a row is handed to the host
 * LayoutEngine, whose returned builder carries the chain on. mergeFrom layers one builder's set
 * values over another's, while clearAll and setDefaults reset the nullable values.
 */
package app.ui;

public final class CornerStyleBuilder {
   /**
    * The widget setTarget last placed in the host's container; setTarget compares it by identity,
    * so setting the same object again does nothing.
    */
   public Object target;
   public int count = 0;
   public int index;
   public GameCaches fontCache;
   public GameCaches pixmapCache;
   public GameCaches textureCache;
   public GameCaches colorCache;
   public GameCaches spriteCache;
   public GameCaches shaderCache;
   public float paddingTop;
   public float paddingEnd;
   public float paddingBottom;
   public float paddingStart;
   /**
    * Boxed so that null means unset, which mergeFrom and clearAll rely on; fill and fillX store
    * 1.0 here, setDefaults stores 0.0.
    */
   public Float alphaValue;
   public Float scaleValue;
   /**
    * Alignment bits as listed at setAlign; while null, each enableFlag method starts from its
    * single bit instead of combining with existing bits.
    */
   public Integer gravityFlags;
   public Integer visibilityFlag;
   public Integer enabledFlag;
   public Boolean clickable;
   /**
    * colspan writes here, so this carries the column span; setDefaults gives 1.
    */
   public Integer maxLines;
   public Boolean selectable;
   public Boolean checkable;
   public GameCaches startEdgeSize;
   public GameCaches endEdgeSize;
   public GameCaches topStartCornerSize;
   public GameCaches topEndCornerSize;
   public GameCaches bottomStartCornerSize;
   public GameCaches bottomEndCornerSize;
   public boolean hasChanged;
   /**
    * The owning layout; addCell, newRow, defaultCell and container are all reached through it, so
    * those methods throw a NullPointerException until it is set.
    */
   public LayoutEngine host;
   public GameCaches topEdgeSize;
   public GameCaches bottomEdgeSize;
   public int layerIndex = -1;
   public float offsetStart;
   public float offsetTop;
   public float offsetEnd;
   public float offsetBottom;

   // Copies every value that is set on the other builder; unset (null) values are skipped.
   public final void mergeFrom(CornerStyleBuilder other) {
      if (other == null) {
         return;
      }
      // Only the nullable fields take part; the float paddings and offsets, count, index,
      // layerIndex, hasChanged, target and host stay as they are. For example, a source with only
      // alphaValue 0.5 set changes just alphaValue here.
      if (other.fontCache != null) {
         this.fontCache = other.fontCache;
      }
      if (other.pixmapCache != null) {
         this.pixmapCache = other.pixmapCache;
      }
      if (other.textureCache != null) {
         this.textureCache = other.textureCache;
      }
      if (other.colorCache != null) {
         this.colorCache = other.colorCache;
      }
      if (other.spriteCache != null) {
         this.spriteCache = other.spriteCache;
      }
      if (other.shaderCache != null) {
         this.shaderCache = other.shaderCache;
      }
      if (other.topEdgeSize != null) {
         this.topEdgeSize = other.topEdgeSize;
      }
      if (other.bottomEdgeSize != null) {
         this.bottomEdgeSize = other.bottomEdgeSize;
      }
      if (other.startEdgeSize != null) {
         this.startEdgeSize = other.startEdgeSize;
      }
      if (other.endEdgeSize != null) {
         this.endEdgeSize = other.endEdgeSize;
      }
      if (other.topStartCornerSize != null) {
         this.topStartCornerSize = other.topStartCornerSize;
      }
      if (other.topEndCornerSize != null) {
         this.topEndCornerSize = other.topEndCornerSize;
      }
      if (other.bottomStartCornerSize != null) {
         this.bottomStartCornerSize = other.bottomStartCornerSize;
      }
      if (other.bottomEndCornerSize != null) {
         this.bottomEndCornerSize = other.bottomEndCornerSize;
      }
      if (other.alphaValue != null) {
         this.alphaValue = other.alphaValue;
      }
      if (other.scaleValue != null) {
         this.scaleValue = other.scaleValue;
      }
      if (other.gravityFlags != null) {
         this.gravityFlags = other.gravityFlags;
      }
      if (other.visibilityFlag != null) {
         this.visibilityFlag = other.visibilityFlag;
      }
      if (other.enabledFlag != null) {
         this.enabledFlag = other.enabledFlag;
      }
      if (other.clickable != null) {
         this.clickable = other.clickable;
      }
      if (other.maxLines != null) {
         this.maxLines = other.maxLines;
      }
      if (other.selectable != null) {
         this.selectable = other.selectable;
      }
      if (other.checkable != null) {
         this.checkable = other.checkable;
      }
   }

   public final CornerStyleBuilder setLeftSizes(float size) {
      // One shared instance goes into fontCache, textureCache and spriteCache; width(size) lands
      // here, so width(50) gives those three a constant of 50.
      ConstantFloatValue value = new ConstantFloatValue(size);
      this.fontCache = value;
      this.textureCache = value;
      this.spriteCache = value;
      return this;
   }

   public final CornerStyleBuilder setRightSizes(float size) {
      // The other three of the six fields, reached through height(size).
      ConstantFloatValue value = new ConstantFloatValue(size);
      this.pixmapCache = value;
      this.colorCache = value;
      this.shaderCache = value;
      return this;
   }

   public final CornerStyleBuilder setTopLeftSize(float size) {
      this.fontCache = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder setTopRightSize(float size) {
      this.pixmapCache = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder setAllCornerSizes(float size) {
      // The four corners share one ConstantFloatValue, which is what pad(size) produces.
      ConstantFloatValue value = new ConstantFloatValue(size);
      this.topStartCornerSize = value;
      this.topEndCornerSize = value;
      this.bottomStartCornerSize = value;
      this.bottomEndCornerSize = value;
      return this;
   }

   public final CornerStyleBuilder setTopStartCornerSize(float size) {
      this.topStartCornerSize = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder setTopEndCornerSize(float size) {
      this.topEndCornerSize = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder setBottomStartCornerSize(float size) {
      this.bottomStartCornerSize = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder setBottomEndCornerSize(float size) {
      this.bottomEndCornerSize = new ConstantFloatValue(size);
      return this;
   }

   public final CornerStyleBuilder resetAlpha() {
      // Stores 1.0, the value fill and fillX use; setDefaults uses 0.0 instead.
      this.alphaValue = 1.0F;
      return this;
   }

   public final CornerStyleBuilder resetScale() {
      this.scaleValue = 1.0F;
      return this;
   }

   public final CornerStyleBuilder setGravityDefault() {
      this.gravityFlags = 1;
      return this;
   }

   // Bits 2 and 4 exclude each other, as do bits 8 and 16.
   public final CornerStyleBuilder enableFlagA() {
      // With no bits yet the result is just 2; otherwise 2 is added and 4 cleared, so 5 (centre
      // and bottom) becomes (5|2)&~4 = 3.
      if (this.gravityFlags == null) {
         this.gravityFlags = 2;
      } else {
         this.gravityFlags = this.gravityFlags | 2;
         this.gravityFlags = this.gravityFlags & ~4;
      }
      return this;
   }

   public final CornerStyleBuilder enableFlagC() {
      if (this.gravityFlags == null) {
         this.gravityFlags = 8;
      } else {
         // left() comes here; from 17 (centre and right), 17|8 = 25, then 25&~16 = 9.
         this.gravityFlags = this.gravityFlags | 8;
         this.gravityFlags = this.gravityFlags & ~16;
      }
      return this;
   }

   public final CornerStyleBuilder enableFlagB() {
      if (this.gravityFlags == null) {
         this.gravityFlags = 4;
      } else {
         // bottom() comes here; from 3, 3|4 = 7, then 7&~2 = 5.
         this.gravityFlags = this.gravityFlags | 4;
         this.gravityFlags = this.gravityFlags & ~2;
      }
      return this;
   }

   public final CornerStyleBuilder enableFlagD() {
      if (this.gravityFlags == null) {
         this.gravityFlags = 16;
      } else {
         // From 9, 9|16 = 25, then 25&~8 = 17.
         this.gravityFlags = this.gravityFlags | 16;
         this.gravityFlags = this.gravityFlags & ~8;
      }
      return this;
   }

   public final CornerStyleBuilder setVisibilityOn() {
      this.visibilityFlag = 1;
      return this;
   }

   public final CornerStyleBuilder setEnabledOn() {
      this.enabledFlag = 1;
      return this;
   }

   /**
    * grow() calls this; the result matches fill() followed by expand().
    */
   public final CornerStyleBuilder resetAll() {
      this.alphaValue = 1.0F;
      this.scaleValue = 1.0F;
      this.visibilityFlag = 1;
      this.enabledFlag = 1;
      return this;
   }

   public final CornerStyleBuilder resetAlphaAndVisibility() {
      // resetAlpha returns this, so both settings land on the same builder.
      CornerStyleBuilder b = resetAlpha();
      return b.setVisibilityOn();
   }

   public final CornerStyleBuilder resetScaleAndEnabled() {
      CornerStyleBuilder b = resetScale();
      return b.setEnabledOn();
   }

   public final CornerStyleBuilder setMaxLines(Integer lines) {
      this.maxLines = lines;
      return this;
   }

   public final CornerStyleBuilder applyShape(Widget widget) {
      // The host decides which builder comes back, so a chain after thenAdd or addNext continues
      // on that returned builder, not necessarily this one.
      return this.host.addCell(widget);
   }

   public final CornerStyleBuilder finishShape() {
      // As with applyShape, later calls in the chain go to whatever builder newRow returns.
      return this.host.newRow();
   }

   public final void clearAll() {
      // With everything unset, a later mergeFrom taking this builder as its source copies nothing
      // until values are set again.
      this.fontCache = null;
      this.pixmapCache = null;
      this.textureCache = null;
      this.colorCache = null;
      this.spriteCache = null;
      this.shaderCache = null;
      this.topEdgeSize = null;
      this.bottomEdgeSize = null;
      this.startEdgeSize = null;
      this.endEdgeSize = null;
      this.topStartCornerSize = null;
      this.topEndCornerSize = null;
      this.bottomStartCornerSize = null;
      this.bottomEndCornerSize = null;
      this.alphaValue = null;
      this.scaleValue = null;
      this.gravityFlags = null;
      this.visibilityFlag = null;
      this.enabledFlag = null;
      this.clickable = null;
      this.maxLines = null;
      this.selectable = null;
      this.checkable = null;
   }

   public final void setDefaults() {
      // Unlike clearAll, this fills values in: the six size fields take GameCaches' static
      // instances and the eight edge and corner sizes take noop. Alignment and span become 1 and
      // clickable false; alpha, scale, visibility and enabled become 0, whereas fill and expand
      // use 1.
      GameCaches noop = GameCaches.noop;
      this.fontCache = GameCaches.fontCache;
      this.pixmapCache = GameCaches.pixmapCache;
      this.textureCache = GameCaches.textureCache;
      this.colorCache = GameCaches.colorCache;
      this.spriteCache = GameCaches.spriteCache;
      this.shaderCache = GameCaches.shaderCache;
      this.topEdgeSize = noop;
      this.bottomEdgeSize = noop;
      this.startEdgeSize = noop;
      this.endEdgeSize = noop;
      this.topStartCornerSize = noop;
      this.topEndCornerSize = noop;
      this.bottomStartCornerSize = noop;
      this.bottomEndCornerSize = noop;
      this.alphaValue = 0.0F;
      this.scaleValue = 0.0F;
      this.gravityFlags = 1;
      this.visibilityFlag = 0;
      this.enabledFlag = 0;
      this.clickable = Boolean.FALSE;
      this.maxLines = 1;
      this.selectable = null;
      this.checkable = null;
   }

   // Swaps the target inside the owner widget: the old one is removed, the new one appended last.
   public final CornerStyleBuilder setTarget(Widget newTarget) {
      Object current = this.target;
      // Passing the current target again skips both removal and re-adding, so its position in the
      // container is kept.
      if (current != newTarget) {
         this.host.container.removeChild((Widget)this.target);
         this.target = newTarget;
         // A null newTarget only removes the old one, leaving no target.
         if (newTarget != null) {
            // Inserting at getChildCount puts the new target after all existing children.
            this.host.container.addChild(newTarget, this.host.container.getChildCount());
         }
      }
      return this;
   }

   public final CornerStyleBuilder setAllSizes() {
      // One 36.0 constant is shared by all six fields that setLeftSizes and setRightSizes split
      // into two groups of three.
      ConstantFloatValue sizeSpec = new ConstantFloatValue(36.0F);
      fontCache = sizeSpec;
      pixmapCache = sizeSpec;
      textureCache = sizeSpec;
      colorCache = sizeSpec;
      spriteCache = sizeSpec;
      shaderCache = sizeSpec;
      return this;
   }

   public final void setTopSizes() {
      // Fixed constants for two of the six fields; this returns void, so it ends a chain.
      this.fontCache = new ConstantFloatValue(300.0F);
      this.pixmapCache = new ConstantFloatValue(240.0F);
   }

   public final CornerStyleBuilder setRightEdgeSize() {
      this.shaderCache = new ConstantFloatValue(525.0F);
      return this;
   }

   // The cell's values under the names the table builders use: pad is the corner sizes, space the
   // edge sizes, expand the visibility and enabled flags, fill the alpha and scale values.

   public final CornerStyleBuilder pad(float size) {
      return this.setAllCornerSizes(size);
   }

   public final CornerStyleBuilder space(float size) {
      // Sets only the four edge sizes, not the corners; the no-argument space() copies them from
      // the host's defaults instead.
      ConstantFloatValue value = new ConstantFloatValue(size);
      this.topEdgeSize = value;
      this.bottomEdgeSize = value;
      this.startEdgeSize = value;
      this.endEdgeSize = value;
      return this;
   }

   public final CornerStyleBuilder expand() {
      // Sets visibility and enabled both to 1; expandX sets visibility alone.
      return this.setVisibilityOn().setEnabledOn();
   }

   public final CornerStyleBuilder expandX() {
      return this.setVisibilityOn();
   }

   public final CornerStyleBuilder fill() {
      // Sets alpha and scale both to 1.0; fillX sets alpha alone.
      return this.resetAlpha().resetScale();
   }

   public final CornerStyleBuilder fillX() {
      return this.resetAlpha();
   }

   /** Expands and fills both ways. */
   public final CornerStyleBuilder grow() {
      return this.resetAll();
   }

   public final CornerStyleBuilder colspan(int columns) {
      // The int is boxed into maxLines, so colspan(3) stores 3.
      return this.setMaxLines(columns);
   }

   public final CornerStyleBuilder center() {
      // Replaces all alignment bits with 1 rather than adding to them, unlike left() and bottom().
      return this.setGravityDefault();
   }

   public final CornerStyleBuilder left() {
      return this.enableFlagC();
   }

   public final CornerStyleBuilder bottom() {
      return this.enableFlagB();
   }

   public final CornerStyleBuilder width(float size) {
      return this.setLeftSizes(size);
   }

   public final CornerStyleBuilder height(float size) {
      return this.setRightSizes(size);
   }

   /** Adds the next cell of the row. */
   public final CornerStyleBuilder thenAdd(Widget widget) {
      return this.applyShape(widget);
   }

   public final CornerStyleBuilder addNext(Widget widget) {
      return this.thenAdd(widget);
   }

   /** The space around the cell that the table's defaults give (LayoutEngine.setSpacing). */
   public final CornerStyleBuilder space() {
      // References are copied, so this cell shares the default cell's size objects, and a null
      // there leaves the edge unset here.
      CornerStyleBuilder defaults = this.host.defaultCell;
      this.topEdgeSize = defaults.topEdgeSize;
      this.bottomEdgeSize = defaults.bottomEdgeSize;
      this.startEdgeSize = defaults.startEdgeSize;
      this.endEdgeSize = defaults.endEdgeSize;
      return this;
   }

   /** Ends the row; the next cell starts the row below. */
   public final CornerStyleBuilder row() {
      return this.finishShape();
   }

   /** Sets the cell's alignment bits: 1 centre, 2 top, 4 bottom, 8 left, 16 right. */
   public final CornerStyleBuilder setAlign(int align) {
      // Overwrites whatever left(), bottom() or the enableFlag methods built up; setAlign(10)
      // means top and left.
      this.gravityFlags = align;
      return this;
   }
}
