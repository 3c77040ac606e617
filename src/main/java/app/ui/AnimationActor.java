/*
 * A textured quad kept as 28 floats, seven per corner: x, y, z, a background color, a tint color,
 * then u and v. The factories fill it from a single frame or from an animation's first key frame,
 * size it to the region, call setScale(0.01f) and set a white tint. advance then moves stateTime
 * forward and swaps in the current key frame. resetVertices writes the corners around the center,
 * transformVertices scales, rotates and translates them in place, and updateUvs copies the
 * region's texture coordinates into the same corners.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.NumberUtils;

import java.util.HashMap;

/**
 * Renderable animation. Supports single texture or multiple animations via map.
 * Use {@link #putAnimation(String, Animation)} to add named animations,
 * {@link #setAnimation(String)} to switch between them.
 */
public final class AnimationActor extends QuadMesh {
    /**
     * Multiplier on the frame delta in advance: 2 plays twice as fast, and 0 holds the current
     * frame.
     */
    public float playSpeed = 1.0f;
    /**
     * Maps names to Animation. Null until the first putAnimation.
     */
    public HashMap animations;
    /**
     * Time into currentAnimation that selects the key frame. setAnimation resets it to 0, so an
     * animation that is switched to starts at its first frame.
     */
    public float stateTime;
    public Animation currentAnimation;

    /**
     * Color last given to setTint, packed into slot 4 of each corner. The superclass's tint plays
     * the same role for setBackground and slot 3.
     */
    public Color tint2 = new Color(1, 1, 1, 1);

    /**
     * Builds a still quad from one frame. currentAnimation stays null, so advance does nothing for
     * this actor. Size is the region's width and height, and the fixed values 770 and 771 go into
     * owner.originX and originY.
     */
    public static AnimationActor fromTexture(Frame texture) {
        AnimationActor actor = new AnimationActor();
        actor.vertices = new float[28];
        actor.setRegion(texture);
        actor.owner.originX = 770;
        actor.owner.originY = 771;
        actor.size.x = texture.regionWidth;
        actor.size.y = texture.regionHeight;
        actor.setScale(0.01f);
        actor.setTint(1, 1, 1, 1);
        return actor;
    }

    public static AnimationActor fromAnimation(Animation animation) {
        AnimationActor actor = new AnimationActor();
        actor.vertices = new float[28];
        actor.currentAnimation = animation;
        // The passed animation object itself is switched to LOOP, so every other holder of that
        // object sees the change.
        animation.playMode = PlayMode.LOOP;
        // Starts on the key frame for time 0; size is then read back from owner.region.
        actor.setRegion((Frame) animation.getKeyFrame(0.0f));
        actor.owner.originX = 770;
        actor.owner.originY = 771;
        actor.size.x = actor.owner.region.regionWidth;
        actor.size.y = actor.owner.region.regionHeight;
        actor.setScale(0.01f);
        actor.setTint(1, 1, 1, 1);
        return actor;
    }

    /**
     * Creates the map on first use. A repeated key replaces the earlier animation.
     */
    public final void putAnimation(String key, Animation animation) {
        if (this.animations == null) {
            this.animations = new HashMap();
        }
        this.animations.put(key, animation);
    }

    /**
     * putAnimation must have run at least once before this, because animations is null until then.
     * An unknown key leaves the current animation and stateTime unchanged.
     */
    public final void setAnimation(String key) {
        if (this.animations.containsKey(key)) {
            this.currentAnimation = (Animation) this.animations.get(key);
            this.stateTime = 0.0f;
        }
    }

    /**
     * Packs each component into one byte, alpha highest and red lowest. For example, (1, 0.5, 0,
     * 1) gives red 255, green 127, blue 0 and alpha 255, which is 0xFF007FFF. Components must stay
     * within 0 to 1, since anything above 1 spills into the neighbouring byte.
     */
    public final void setTint(float r, float g, float b, float a) {
        this.tint2.set(r, g, b, a);
        float alphaScaled = (a * 255.0f);
        int alphaBits = (int) alphaScaled;
        int packed = (((int) (b * 255.0f)) << 16)
            | (alphaBits << 24)
            | (((int) (g * 255.0f)) << 8)
            | ((int) (r * 255.0f));
        // The packed int becomes a float so it fits the float vertex array, and the same value
        // goes to slot 4 of all four corners.
        float packedFloat = NumberUtils.intToFloatColor(packed);
        this.vertices[4] = packedFloat;
        this.vertices[11] = packedFloat;
        this.vertices[18] = packedFloat;
        this.vertices[25] = packedFloat;
    }

    /**
     * Uses the same packing as setTint, but stores the color in tint and in slot 3 of each corner,
     * so both colors sit side by side per vertex.
     */
    public final void setBackground(float red, float green, float blue, float alpha) {
        this.tint.set(red, green, blue, alpha);
        float alphaScaled = (alpha * 255.0f);
        int alphaBits = (int) alphaScaled;
        int packed = (((int) (blue * 255.0f)) << 16)
            | (alphaBits << 24)
            | (((int) (green * 255.0f)) << 8)
            | ((int) (red * 255.0f));
        float packedFloat = NumberUtils.intToFloatColor(packed);
        this.vertices[3] = packedFloat;
        this.vertices[10] = packedFloat;
        this.vertices[17] = packedFloat;
        this.vertices[24] = packedFloat;
    }

    /**
     * Works in place on the corner positions, so it expects the local corners written by
     * resetVertices. Running it twice without a reset applies scale, rotation and translation
     * twice. Only x and y are scaled; z passes through.
     */
    @Override
    public final void transformVertices() {
        // Transform vertex at offset 0
        float x = (this.vertices[0] + 0.0f) * this.scale.x;
        float y = (this.vertices[1] + 0.0f) * this.scale.y;
        float z = this.vertices[2];
        // Treating the point as a pure quaternion, these three lines plus w below form rotation
        // times point.
        this.vertices[0] = (this.rotation.w * x) + (this.rotation.y * z) - (this.rotation.z * y);
        this.vertices[1] = (this.rotation.z * x) + (this.rotation.w * y) - (this.rotation.x * z);
        this.vertices[2] = (this.rotation.x * y) + (this.rotation.w * z) - (this.rotation.y * x);
        float w = -(this.rotation.x * x) - (this.rotation.y * y) - (this.rotation.z * z);
        // Conjugating rotation lets the same fields serve for the multiply by its conjugate, which
        // completes rotation * point * conjugate and turns the point when rotation is a unit
        // quaternion.
        this.rotation.conjugate();
        x = this.vertices[0];
        y = this.vertices[1];
        z = this.vertices[2];
        this.vertices[0] = (y * this.rotation.z) + ((x * this.rotation.w) + (w * this.rotation.x)) - (z * this.rotation.y);
        this.vertices[1] = (z * this.rotation.x) + ((y * this.rotation.w) + (w * this.rotation.y)) - (x * this.rotation.z);
        this.vertices[2] = (x * this.rotation.y) + ((z * this.rotation.w) + (w * this.rotation.z)) - (y * this.rotation.x);
        // The second conjugate restores rotation. Without it, the next corner and any later reader
        // would see the inverse rotation.
        this.rotation.conjugate();
        x = this.vertices[0];
        // Translation comes last, so the quad turns about its own center before being placed at
        // position.
        this.vertices[0] = x - 0.0f + this.position.x;
        y = this.vertices[1];
        this.vertices[1] = y - 0.0f + this.position.y;
        this.vertices[2] += this.position.z;

        // Transform vertex at offset 7
        x = (this.vertices[7] + 0.0f) * this.scale.x;
        y = (this.vertices[8] + 0.0f) * this.scale.y;
        z = this.vertices[9];
        this.vertices[7] = (this.rotation.w * x) + (this.rotation.y * z) - (this.rotation.z * y);
        this.vertices[8] = (this.rotation.z * x) + (this.rotation.w * y) - (this.rotation.x * z);
        this.vertices[9] = (this.rotation.x * y) + (this.rotation.w * z) - (this.rotation.y * x);
        w = -(this.rotation.x * x) - (this.rotation.y * y) - (this.rotation.z * z);
        this.rotation.conjugate();
        x = this.vertices[7];
        y = this.vertices[8];
        z = this.vertices[9];
        this.vertices[7] = (y * this.rotation.z) + ((x * this.rotation.w) + (w * this.rotation.x)) - (z * this.rotation.y);
        this.vertices[8] = (z * this.rotation.x) + ((y * this.rotation.w) + (w * this.rotation.y)) - (x * this.rotation.z);
        this.vertices[9] = (x * this.rotation.y) + ((z * this.rotation.w) + (w * this.rotation.z)) - (y * this.rotation.x);
        this.rotation.conjugate();
        x = this.vertices[7];
        this.vertices[7] = x - 0.0f + this.position.x;
        y = this.vertices[8];
        this.vertices[8] = y - 0.0f + this.position.y;
        this.vertices[9] += this.position.z;

        // Transform vertex at offset 14
        x = (this.vertices[14] + 0.0f) * this.scale.x;
        y = (this.vertices[15] + 0.0f) * this.scale.y;
        z = this.vertices[16];
        this.vertices[14] = (this.rotation.w * x) + (this.rotation.y * z) - (this.rotation.z * y);
        this.vertices[15] = (this.rotation.z * x) + (this.rotation.w * y) - (this.rotation.x * z);
        this.vertices[16] = (this.rotation.x * y) + (this.rotation.w * z) - (this.rotation.y * x);
        w = -(this.rotation.x * x) - (this.rotation.y * y) - (this.rotation.z * z);
        this.rotation.conjugate();
        x = this.vertices[14];
        y = this.vertices[15];
        z = this.vertices[16];
        this.vertices[14] = (y * this.rotation.z) + ((x * this.rotation.w) + (w * this.rotation.x)) - (z * this.rotation.y);
        this.vertices[15] = (z * this.rotation.x) + ((y * this.rotation.w) + (w * this.rotation.y)) - (x * this.rotation.z);
        this.vertices[16] = (x * this.rotation.y) + ((z * this.rotation.w) + (w * this.rotation.z)) - (y * this.rotation.x);
        this.rotation.conjugate();
        x = this.vertices[14];
        this.vertices[14] = x - 0.0f + this.position.x;
        y = this.vertices[15];
        this.vertices[15] = y - 0.0f + this.position.y;
        this.vertices[16] += this.position.z;

        // Transform vertex at offset 21
        x = (this.vertices[21] + 0.0f) * this.scale.x;
        y = (this.vertices[22] + 0.0f) * this.scale.y;
        z = this.vertices[23];
        this.vertices[21] = (this.rotation.w * x) + (this.rotation.y * z) - (this.rotation.z * y);
        this.vertices[22] = (this.rotation.z * x) + (this.rotation.w * y) - (this.rotation.x * z);
        this.vertices[23] = (this.rotation.x * y) + (this.rotation.w * z) - (this.rotation.y * x);
        w = -(this.rotation.x * x) - (this.rotation.y * y) - (this.rotation.z * z);
        this.rotation.conjugate();
        x = this.vertices[21];
        y = this.vertices[22];
        z = this.vertices[23];
        this.vertices[21] = (y * this.rotation.z) + ((x * this.rotation.w) + (w * this.rotation.x)) - (z * this.rotation.y);
        this.vertices[22] = (z * this.rotation.x) + ((y * this.rotation.w) + (w * this.rotation.y)) - (x * this.rotation.z);
        this.vertices[23] = (x * this.rotation.y) + ((z * this.rotation.w) + (w * this.rotation.z)) - (y * this.rotation.x);
        this.rotation.conjugate();
        x = this.vertices[21];
        this.vertices[21] = x - 0.0f + this.position.x;
        y = this.vertices[22];
        this.vertices[22] = y - 0.0f + this.position.y;
        this.vertices[23] += this.position.z;

        // transformVertices leaves dirty true and resetVertices leaves it false, so the flag shows
        // which of the two last wrote the corners.
        this.dirty = true;
    }

    /**
     * Writes the corners top-left, top-right, bottom-left, bottom-right around the center with z
     * 0. For a 64 by 32 size, x is ±32 and y is ±16.
     */
    @Override
    public final void resetVertices() {
        float centerX = this.size.x / 2.0f;
        float negHalfW = -centerX;
        float posHalfW = negHalfW + this.size.x;
        float centerY = this.size.y / 2.0f;
        float posHalfH = centerY;
        float negHalfH = posHalfH - this.size.y;
        this.vertices[0] = negHalfW;
        this.vertices[1] = posHalfH;
        this.vertices[2] = 0.0f;
        this.vertices[7] = posHalfW;
        this.vertices[8] = posHalfH;
        this.vertices[9] = 0.0f;
        this.vertices[14] = negHalfW;
        this.vertices[15] = negHalfH;
        this.vertices[16] = 0.0f;
        this.vertices[21] = posHalfW;
        this.vertices[22] = negHalfH;
        this.vertices[23] = 0.0f;
        this.dirty = false;
    }

    /**
     * Follows the corner order of resetVertices: u/v on the top-left, u2/v on the top-right, and
     * u/v2 and u2/v2 on the bottom row.
     */
    @Override
    public final void updateUvs() {
        Frame texture = this.owner.region;
        this.vertices[5] = texture.u;
        this.vertices[6] = texture.v;
        this.vertices[12] = texture.u2;
        this.vertices[13] = texture.v;
        this.vertices[19] = texture.u;
        this.vertices[20] = texture.v2;
        this.vertices[26] = texture.u2;
        this.vertices[27] = texture.v2;
    }

    /**
     * Does nothing without a current animation, as for actors made by fromTexture. Example:
     * playSpeed 1.5 and a delta of 0.02 move stateTime by 0.03 before the frame is looked up.
     */
    public final void advance() {
        if (this.currentAnimation == null) {
            return;
        }
        this.stateTime += (this.playSpeed * ClientContext.graphics.deltaTime);
        this.setRegion((Frame) this.currentAnimation.getKeyFrame(this.stateTime));
    }

    /**
     * Copies only position and currentAnimation and shares the same region. stateTime, playSpeed,
     * rotation and the animations map are not carried over, and tint and scale are reset to white
     * and 0.01.
     */
    @Override
    public final Object clone() {
        AnimationActor actor = new AnimationActor();
        actor.vertices = new float[28];
        QuadMesh.ORIGIN.set(QuadMesh.ORIGIN);
        actor.position.set(this.position);
        actor.currentAnimation = this.currentAnimation;
        actor.setRegion(this.owner.region);
        actor.owner.originX = 770;
        actor.owner.originY = 771;
        actor.size.x = this.owner.region.regionWidth;
        actor.size.y = this.owner.region.regionHeight;
        actor.setScale(0.01f);
        actor.setTint(1, 1, 1, 1);
        return actor;
    }

    /** The GL blend factors that the quad is drawn with; EffectActor sets alpha blending. */
    public final Blend blend = new Blend();

    public static final class Blend {
        public int src;
        public int dst;
    }
}
