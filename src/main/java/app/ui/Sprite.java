/*
 * Drawable image with position, offset, origin, scale, rotation and a packed tint. It can be
 * backed by a plain texture, a fixed region, a SpriteFrame that loads its texture, a single
 * TextureRegionAsset, or an array of animation frames. Each constructor sets the same defaults and
 * then fills in one source and the size and centred origin taken from it. drawAt picks a source in
 * a fixed order and uses the renderer's transformed draw whenever rotation, scale or zoom differ
 * from their defaults. The tint is set on the renderer for the draw and then put back to white.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite implements Cloneable {

    public int animationIndex = 0;

    public int x;

    public int y;

    public int width;

    public int height;

    public float originX;

    public float originY;

    public int offsetX;

    public int offsetY;

    /**
     * Packed float colour; updateColor and setColor set it, and drawAt tests it against
     * WHITE_FLOAT_BITS to decide whether to tint.
     */
    public float color;

    /**
     * -1 means no override, and getWidth2 then falls back to the source's width; the same holds
     * for heightOverride.
     */
    public int widthOverride;

    public int alpha;

    public int heightOverride;

    public int scaleX;

    public int scaleY;

    public float rotation;

    public float scaleFactorA;

    public float scaleFactorB;

    public float zoom;

    public float zoomB;

    public Texture texture;

    public Frame textureRegion;

    public SpriteFrame textureSource;

    public TextureRegionAsset singleFrame;

    public TextureRegionAsset[] frames;

    public int[] frameDurations;

    public int totalDuration;

    public Animation animation;

    public static final float WHITE_FLOAT_BITS = Color.WHITE.toFloatBits();

    public static final NoOpListener SHARED_TINT_CACHE = new NoOpListener();

    public final int currentFrameIndex() {
        if (this.frameDurations != null) {
            // With durations, time modulo the total picks a frame by running sum. Durations 100,
            // 50, 150 (total 300) at time 1120 give 220, and the sums 100, 150, 300 pick frame 2.
            int i = (int)(TimeState.currentTime % (long)this.totalDuration);
            int j = 0;

            for(int k = 0; k < this.frameDurations.length; ++k) {
                j += this.frameDurations[k];
                if (i < j) {
                    return k;
                }
            }
        }

        if (this.frames != null) {
            // Without durations each frame lasts 50 ms: 4 frames at time 1130 give 1130 / 50 = 22,
            // and 22 % 4 = 2.
            return (int)(TimeState.currentTime / 50L % (long)this.frames.length);
        } else {
            return 0;
        }
    }

    public final void updateColor() {
        if (this.animation != null) {
            // The frame's 0 to 255 channels are scaled to 0 to 1, and the colour is multiplied by
            // alpha / 255 for opacity.
            SkinColor.Rgb frame = this.animation.getFrame(this.animationIndex);
            this.color = new Color((float)frame.getRed() / 255.0F, (float)frame.getGreen() / 255.0F,
                    (float)frame.getBlue() / 255.0F, (float)2).mul(1.0F, 1.0F, 1.0F, (float)this.alpha / 255.0F).toFloatBits();
        } else if (this.alpha != 255) {
            this.color = (new Color(1.0F, 1.0F, 1.0F, (float)this.alpha / 255.0F)).toFloatBits();
        } else {
            this.color = WHITE_FLOAT_BITS;
        }
    }

    public final int getWidth2() {
        // Sources are checked in this order: override, texture, the SpriteFrame's texture, region,
        // single frame, then the first animation frame. It returns 0 when none is set. getHeight2
        // uses the same order.
        if (this.widthOverride != -1) {
            return this.widthOverride;
        } else if (this.texture != null) {
            return this.texture.getWidth();
        } else if (this.textureSource != null) {
            return this.textureSource.getTexture().getWidth();
        } else if (this.textureRegion != null) {
            return this.textureRegion.regionWidth;
        } else if (this.singleFrame != null) {
            return this.singleFrame.regionWidth;
        } else {
            return this.frames != null && this.frames.length > 0 ? this.frames[0].regionWidth : 0;
        }
    }

    public final int getHeight2() {
        if (this.heightOverride != -1) {
            return this.heightOverride;
        } else if (this.texture != null) {
            return this.texture.getHeight();
        } else if (this.textureSource != null) {
            return this.textureSource.getTexture().getHeight();
        } else if (this.textureRegion != null) {
            return this.textureRegion.regionHeight;
        } else if (this.singleFrame != null) {
            return this.singleFrame.regionHeight;
        } else {
            return this.frames != null && this.frames.length > 0 ? this.frames[0].regionHeight : 0;
        }
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public Sprite() {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.texture = null;
        this.textureRegion = null;
        this.textureSource = null;
        this.singleFrame = null;
        this.frames = null;
    }

    public Sprite(Texture texture) {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.textureRegion = null;
        this.textureSource = null;
        this.singleFrame = null;
        this.frames = null;
        this.texture = texture;
        this.width = texture.getWidth();
        this.height = texture.getHeight();
        // Integer division puts the origin on a whole pixel: width 33 gives originX 16.
        this.setOrigin((float)(this.width / 2), (float)(this.height / 2));
    }

    public Sprite(Frame region) {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.texture = null;
        this.textureSource = null;
        this.singleFrame = null;
        this.frames = null;
        this.textureRegion = region;
        this.width = region.regionWidth;
        this.height = region.regionHeight;
        this.setOrigin((float)(this.width / 2), (float)(this.height / 2));
    }

    public Sprite(SpriteFrame drawable) {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.texture = null;
        this.textureRegion = null;
        this.singleFrame = null;
        this.frames = null;
        this.textureSource = drawable;
        // Fetch the texture first when the width is not known yet
        if (drawable.width < 0) {
            this.textureSource.getTexture();
        }

        // Read after any load, so a SpriteFrame that started with a negative width gives its
        // loaded size.
        this.width = drawable.width;
        this.height = drawable.height;
        this.setOrigin((float)(this.width / 2), (float)(this.height / 2));
    }

    public Sprite(TextureRegionAsset prototype) {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.texture = null;
        this.textureRegion = null;
        this.textureSource = null;
        this.frames = null;
        this.singleFrame = prototype;
        // A negative width means the region is not loaded yet; getRegion loads it before the size
        // is read.
        if (prototype.getRegionWidth() < 0) {
            this.singleFrame.getRegion();
        }

        this.width = prototype.getRegionWidth();
        this.height = prototype.getRegionHeight();
        this.setOrigin((float)(this.width / 2), (float)(this.height / 2));
    }

    public Sprite(TextureRegionAsset[] frames, float zoom, int[] frameDurations) {
        this.widthOverride = -1;
        this.heightOverride = -1;
        this.alpha = 255;
        this.color = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleFactorA = 1.0F;
        this.scaleFactorB = 1.0F;
        this.zoom = 1.0F;
        this.zoomB = 1.0F;
        this.frameDurations = null;
        this.totalDuration = 0;
        this.texture = null;
        this.textureRegion = null;
        this.textureSource = null;
        this.singleFrame = null;
        this.frames = frames;
        this.zoom = zoom;
        this.zoomB = zoom;
        // zoom sets both zoom factors. The offset shifts the image by half the space the zoom
        // gives up: zoom 0.5 gives f = 0.25, adding 8 to the X offset and 16 to the Y offset.
        double f = 0.5 * (double)(1.0F - zoom);
        double f1 = f * (double)32.0F;
        double f2 = f * (double)64.0F;
        if (frames[0].getRegionWidth() < 0) {
            frames[0].getRegion();
        }

        // Width 20 and height 40 at zoom 0.5 give offsetX 32 - 10 + 8 = 30 and offsetY 64 - 40 +
        // 16 = 40. The division truncates toward zero, so an odd width of 21 subtracts 10.
        this.offsetX = (int)((double)(32 + -1 * frames[0].getRegionWidth() / 2) + f1);
        this.offsetY = (int)((double)(64 + -1 * frames[0].getRegionHeight() / 1) + f2);
        this.width = frames[0].getRegionWidth();
        this.height = frames[0].getRegionHeight();
        this.setOrigin((float)(this.width / 2), (float)(this.height / 2));
        if (frameDurations != null) {
            // Each frame needs exactly one duration; a length mismatch throws instead of leaving
            // currentFrameIndex with misaligned sums.
            if (frameDurations.length != frames.length) {
                throw new RuntimeException();
            } else {
                this.frameDurations = frameDurations;
                this.totalDuration = 0;

                // The sum is the cycle length that currentFrameIndex uses as the time modulus.
                for(int index = 0; index < frameDurations.length; ++index) {
                    this.totalDuration += frameDurations[index];
                }

            }
        }
    }

    @Override
    public final Sprite clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares textures, the frame arrays and
            // the duration array with the original. Sprite implements Cloneable, so the null
            // branch is not reached.
            return (Sprite)super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * scaleX and scaleY act as multipliers only in the transformed texture draw, so 5 makes the
     * source rectangle five times the texture size.
     */
    public final void enlarge() {
        this.scaleX = 5;
        this.scaleY = 5;
    }

    public void draw(Renderer renderer) {
        this.drawAt(renderer, this.x, this.y);
    }

    public void drawAt(Renderer renderer, int x, int y) {
        this.x = x;
        this.y = y;
        // The renderer colour changes only for a tinted sprite, and is reset to white after the
        // draw.
        if (this.color != WHITE_FLOAT_BITS) {
            renderer.setPackedColor(this.color);
        }

        Texture texture = this.texture;
        // A SpriteFrame source takes priority over the plain texture field.
        if (this.textureSource != null) {
            texture = this.textureSource.getTexture();
        }

        if (texture != null && renderer != null) {
            // Any non-default rotation, scale factor or zoom switches to the full draw that takes
            // origin, scale and rotation. Otherwise the sprite draws at its getWidth2 by
            // getHeight2 size.
            if (this.rotation != 0.0F || this.scaleFactorA != 1.0F || this.scaleFactorB != 1.0F || this.zoom != 1.0F
                    || this.zoomB != 1.0F) {
                // The scale on each axis is the scale factor times the zoom times scaleX.
                float x2 = this.scaleFactorA * this.zoom * (float)this.scaleX;
                float y2 = this.scaleFactorB * this.zoomB * (float)this.scaleX;
                renderer.draw(
                        texture, x + this.offsetX, y + this.offsetY, this.originX, this.originY, this.width, this.height,
                        x2, y2, this.rotation, 0, 0, texture.getWidth() * this.scaleX, texture.getHeight() * this.scaleY, false, false
                );
            } else {
                renderer.draw(
                        texture, x + this.offsetX, y + this.offsetY, this.getWidth2(), this.getHeight2()
                );
            }
        } else {
            Frame textureRegion = this.textureRegion;
            // When there is no texture, an animation frame is chosen by the current time first,
            // then the single frame, then the fixed region.
            if (this.frames != null && this.frames.length > 0) {
                textureRegion = this.frames[this.currentFrameIndex()].getRegion();
            } else if (this.singleFrame != null) {
                textureRegion = this.singleFrame.getRegion();
            }

            // A region draws with origin, scale and rotation unless all those values are at their
            // defaults. Its source rectangle comes from u and v scaled by the texture size, plus
            // the region's own width and height.
            if (textureRegion != null) {
                if (this.rotation != 0.0F || this.scaleFactorA != 1.0F || this.scaleFactorB != 1.0F || this.zoom != 1.0F
                        || this.zoomB != 0.0F) {
                    float x2 = this.scaleFactorA * this.zoom;
                    float y2 = this.scaleFactorB * this.zoomB;
                    // The source y is v times the texture height, rounded to an int.
                    renderer.draw(
                            textureRegion.texture, x + this.offsetX, y + this.offsetY, this.originX, this.originY, this.width, this.height,
                            x2, y2, this.rotation, Math.round(textureRegion.u * textureRegion.texture.getWidth()),
                            Math.round(textureRegion.v * textureRegion.texture.getHeight()), textureRegion.regionWidth,
                            textureRegion.regionHeight, false, false
                    );
                } else {
                    renderer.drawRegion(
                            textureRegion, x + this.offsetX, y + this.offsetY, this.width, this.height
                    );
                }
            }
        }

        if (this.color != WHITE_FLOAT_BITS) {
            renderer.setPackedColor(WHITE_FLOAT_BITS);
        }

    }

    /** Tints the sprite; the opacity becomes its alpha. */
    public void setColor(float r, float g, float b, float a) {
        // Alpha is truncated to an int: an opacity of 0.5 gives 127.
        this.alpha = (int) (a * 255.0F);
        this.color = new Color(r, g, b, a).toFloatBits();
    }
}
