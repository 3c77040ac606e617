/*
 * Draws a flat, textured, tinted rectangle whose mesh is shared with every quad of the same size
 * and blend flag through two static caches. Each instance keeps its own translation, rotation
 * (boundsBox) and scale; the setters clear dirty, and rebuildBounds writes them into transform
 * once, then sets dirty until the next change. Texture frames come from textureAttr, either set
 * directly or advanced by curve in advanceCurve. The static vectors hold scratch results shared by
 * all instances and are overwritten on every call to transformPoint or setBoundsFromPoints.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class QuadModel extends ModelBase {

   public static final Vector3 tmpVecA = new Vector3();
   public static final Vector3 tmpVecB = new Vector3();
   public static final Vector3 tmpVecC = new Vector3();
   public static final IntMap opaqueMeshCache = new IntMap();
   public static final IntMap blendMeshCache = new IntMap();
   public SceneRenderer owner = null;
   public Frame frame;
   public float opacity;
   public int width;
   public int height;
   public boolean blended;
   public final Vector3 translation;
   public final Quaternion boundsBox;
   public final Vector3 scale;
   public float epsilon = 0.01F;
   public boolean dirty = false;
   public ColorTint colorAttr;
   public BreedingContext textureAttr;
   public ColorTint fogAttr;
   public Animation curve;
   public float curveTime;
   public float curveSpeed = 1.0F;


   public QuadModel(QuadModel source) {
      // Shares the cached mesh for the source's size and flag, and reuses the source's texture
      // attribute object, frame and owner; the colour restarts at white and any fog tint restarts
      // at 0.
      super(createMesh(source.width, source.height, source.blended));
      this.width = source.width;
      this.height = source.height;
      this.blended = source.blended;
      this.translation = new Vector3();
      this.boundsBox = new Quaternion();
      this.scale = new Vector3(1.0F, 1.0F, 1.0F);
      BreedingContext sourceTexture;
      this.textureAttr = sourceTexture = source.textureAttr;
      this.frame = source.frame;
      if(sourceTexture != null) {
         this.attributes.add(sourceTexture);
      }

      // Sources that carry a ScaleEvent give the copy one too, with an alpha test at 0.01.
      if(source.attributes.hasMask(ScaleEvent.KEY)) {
         this.attributes.add(new ScaleEvent(1.0F));
         this.attributes.add(new ShininessAlphaAttribute(ShininessAlphaAttribute.ALPHA_TEST_KEY, 0.01F));
      }

      BitSortedList list = this.attributes;
      this.colorAttr = new ColorTint(ColorTint.COLOR_TYPE, Color.WHITE);
      list.add(this.colorAttr);
      if(source.fogAttr != null) {
         list = this.attributes;
         this.fogAttr = new ColorTint(ColorTint.FOG_TYPE, 0);
         list.add(this.fogAttr);
      }

      this.owner = source.owner;
   }

   public static QuadModel fromTexture(SceneRenderer renderer) {
      Frame buffer = renderer.prepareBuffer();
      float renderScale = renderer.scale;
      // Size is the frame region divided by the renderer scale, truncated: 512 at scale 2.0 gives
      // 256.
      int scaledWidth = (int)((float)buffer.regionWidth / renderScale);
      int scaledHeight = (int)((float)buffer.regionHeight / renderScale);
      QuadModel model;
      (model = new QuadModel(scaledWidth, scaledHeight, buffer, true)).owner = renderer;
      return model;
   }

   public static SceneModel createMesh(int width, int height, boolean isBlob) {
      int absWidth = Math.abs(width);
      int absHeight = Math.abs(height);
      // meshes are shared per size, keyed by width in the high and height in the low 16 bits
      int key = absWidth << 16 | absHeight;
      IntMap cache;
      SceneModel mesh;
      // true selects opaqueMeshCache and adds 8 to the quad's flags; false selects blendMeshCache.
      if((mesh = (SceneModel)(cache = isBlob?opaqueMeshCache:blendMeshCache).get(key)) == null) {
         float halfWidth = (float)absWidth / 2.0F;
         float halfHeight = (float)absHeight / 2.0F;
         mesh = (new MeshBuilder()).addQuad(-halfWidth, -halfHeight, 0.0F, halfWidth, -halfHeight, 0.0F, halfWidth, halfHeight, 0.0F, -halfWidth, halfHeight, 0.0F, 1.0F, 1.0F, new ModelGroup(ColorTint.fromColor(Color.WHITE)), 17 | (isBlob?8:0));
         cache.put(key, mesh);
      }

      return mesh;
   }

   public QuadModel(int width, int height, Frame frame, boolean withFog) {
      // Always uses the mesh cached for true and marks the quad blended, whatever the arguments;
      // withFog only decides whether a fog tint is added.
      super(createMesh(width, height, true));
      this.width = width;
      this.height = height;
      this.blended = true;
      this.translation = new Vector3();
      this.boundsBox = new Quaternion();
      this.scale = new Vector3(1.0F, 1.0F, 1.0F);
      this.textureAttr = new BreedingContext(BreedingContext.KEY, frame);
      this.frame = frame;
      this.attributes.add(this.textureAttr);
      this.attributes.add(new ScaleEvent(1.0F));
      // Alpha test threshold here is 0.1, ten times the one the copy constructor adds.
      this.attributes.add(new ShininessAlphaAttribute(ShininessAlphaAttribute.ALPHA_TEST_KEY, 0.1F));
      BitSortedList list = this.attributes;
      this.colorAttr = new ColorTint(ColorTint.COLOR_TYPE, Color.WHITE);
      list.add(this.colorAttr);
      if(withFog) {
         list = this.attributes;
         this.fogAttr = new ColorTint(ColorTint.FOG_TYPE, 0);
         list.add(this.fogAttr);
      }

   }

   public static QuadModel createBlended(int width, int height, Frame frame) {
      // Takes its size from the arguments; createOpaque instead takes the frame's region size.
      // Neither adds fog.
      return new QuadModel(width, height, frame, false);
   }

   public static QuadModel createOpaque(Frame frame) {
      return new QuadModel(frame.regionWidth, frame.regionHeight, frame, false);
   }

   public final void rebuildBounds() {
      // dirty is true once transform matches translation, boundsBox and scale, so repeated calls
      // do nothing until a setter clears it.
      if(!this.dirty) {
         this.transform.set(this.translation, this.boundsBox, this.scale);
         this.dirty = true;
      }
   }

   public final void advanceCurve(float delta) {
      Animation animation;
      if((animation = this.curve) != null) {
         float time = this.curveTime;
         // Time grows by delta times curveSpeed: delta 0.016 at speed 2 adds 0.032. The key frame
         // at that time replaces the texture frame, so textureAttr must be set whenever curve is.
         this.curveTime = time = delta * this.curveSpeed + time;
         this.textureAttr.applyFrame((Frame)animation.getKeyFrame(time));
      }
   }

   public final void transformPoint(Vector3 point, Vector3 reference) {
      Vector3 target = tmpVecC;
      // Offsets the point by this quad's translation into the shared tmpVecC before deriving the
      // rotation.
      tmpVecC.set(point.x, point.y, point.z).add(this.translation);
      this.setBoundsFromPoints(target, reference);
   }

   public final void setBoundsFromPoints(Vector3 point, Vector3 reference) {
      Vector3 axisA = tmpVecA;
      // axisA is reference minus point and axisB is point minus axisA; with point, they feed the
      // rotation unnormalised, and dirty is cleared so transform is rebuilt at once.
      tmpVecA.set(reference.x, reference.y, reference.z).sub(point);
      Vector3 axisB = tmpVecB;
      tmpVecB.set(point.x, point.y, point.z).sub(axisA);
      this.boundsBox.setFromAxes(false, axisA.x, axisB.x, point.x, axisA.y, axisB.y, point.y, axisA.z, axisB.z, point.z);
      this.dirty = false;
      this.rebuildBounds();
   }

   public final void setTexture(Texture texture) {
      this.textureAttr.descriptor.texture = texture;
   }

   public final void applyFrameRange(boolean flipped) {
      BreedingContext attr;
      (attr = this.textureAttr).uStart = flipped?this.frame.u:this.frame.u2;
      Frame current;
      attr.vStart = (current = this.frame).v;
      attr.uSize = (flipped?current.u2:current.u) - attr.uStart;
      attr.vSize = current.v2 - attr.vStart;
   }

   public final void setFrame(Frame newFrame, boolean applyRange) {
      this.textureAttr.applyFrame(newFrame);
      // When asked, also resets the range to the whole new frame, unmirrored.
      if(applyRange) {
         float u2 = newFrame.u2;
         float u1 = newFrame.u;
         float v1 = newFrame.v;
         float v2 = newFrame.v2;
         BreedingContext attr;
         (attr = this.textureAttr).uStart = u1;
         attr.vStart = v1;
         attr.uSize = u2 - u1;
         attr.vSize = v2 - v1;
      }

   }

   public final void setColor(float r, float g, float b, float a) {
      this.colorAttr.color.set(r, g, b, a);
   }

   public final void setColor(Color color) {
      this.colorAttr.color.set(color);
   }

   /** Lights the quad with the world's light: a flat quad takes its colour wherever it stands. */
   public final void applyLighting(Vector3 origin, Color light) {
      if (this.colorAttr != null) {
         this.colorAttr.color.set(light);
      }
   }

   public final Color getColor() {
      // Returns the live colour object, so changes to it alter the quad's tint.
      return this.colorAttr != null?this.colorAttr.color:null;
   }

   public final void setFogColor(float r, float g, float b, float a) {
      // Quads built without fog ignore this call.
      if(this.fogAttr != null) {
         this.fogAttr.color.set(r, g, b, a);
      }
   }

   public final void setTranslation(Vector3 position) {
      this.translation.set(position.x, position.y, position.z);
      this.dirty = false;
   }

   public final void translate(float x, float y, float z) {
      this.translation.set(x, y, z);
      this.dirty = false;
   }

   public final Vector3 getTranslation() {
      return this.translation;
   }

   public final void setScale2(float x, float y) {
      // Changes x and y only, leaving z, and clears dirty only when a value actually differs.
      if(this.scale.x != x || this.scale.y != y) {
         this.scale.x = x;
         this.scale.y = y;
         this.dirty = false;
      }
   }

   public final void setUniformScale(float value) {
      // Compares x and y only, but sets all three axes when either differs.
      if(this.scale.x != value || this.scale.y != value) {
         this.scale.set(value, value, value);
         this.dirty = false;
      }
   }

   public final void setBlend(Color color, float opacity) {
      // Each call adds another glow attribute to the list.
      this.attributes.add(new GlowEffect(GlowEffect.GLOW_TYPE, color, opacity));
      this.opacity = opacity;
   }

   public final void setBlended(boolean value) {
      if(this.blended != value) {
         this.blended = value;
         // Switches the texture to the one on the first section of the cached mesh for the new
         // flag; the quad's own mesh is left in place.
         this.texture = ((MeshSection)((MaterialPart)createMesh(this.width, this.height, value).parts.first()).sections.first()).texture;
      }
   }

   @Override
   public final Object clone() {
      // Built through the copy constructor, so the clone shares the source's mesh, texture
      // attribute, frame and owner.
      return new QuadModel(this);
   }
}
