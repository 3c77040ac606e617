/*
 * Caches the last depth, blend and cull settings so that each setter sends GL calls only when the
 * requested state differs from the cached one. Every call goes through the shared
 * ClientContext.gl, so the cache stays in step with GL only while other code leaves these states
 * alone. Depth is encoded in one function value where 0 means the test is off, and culling is off
 * for any face value other than the three GL face constants.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;

public final class GlStateCache {

    public final TextureUnitBinder context;
    public boolean blendEnabled;
    public int blendSrc;
    public int blendDst;
    /**
     * 0 means the depth test is off, which is the same encoding setDepth uses.
     */
    public int depthFunc;
    public float depthNear;
    public float depthFar;
    public boolean depthEnabled;
    public int cullFace;

    public GlStateCache(TextureUnitBinder context) {
        this.context = context;
    }

    /**
     * A func of 0 turns the depth test off.
     */
    public final void setDepth(int func, float near, float far) {
        int prevFunc = this.depthFunc;
        boolean wasEnabled = prevFunc != 0;
        boolean enabled = func != 0;
        // A changed func switches the test on with the new function, or off when the new func is
        // 0.
        if (prevFunc != func) {
            this.depthFunc = func;
            if (enabled) {
                ClientContext.gl.glEnable(GL20.GL_DEPTH_TEST);
                ClientContext.gl.glDepthFunc(func);
            } else {
                ClientContext.gl.glDisable(GL20.GL_DEPTH_TEST);
            }
        }
        // Coming from the off state always sends the function and the range, even if the cached
        // values match. Otherwise only the values that changed are sent. For example,
        // setDepth(GL_LEQUAL, 0, 1) right after setDepth(0, 0, 1) enables the test and sends the
        // range 0..1. With the test off, near and far keep their cached values.
        if (enabled) {
            if (!wasEnabled || !(this.depthFunc == func)) {
                GL20 gl = ClientContext.gl;

                this.depthFunc = func;
                gl.glDepthFunc(func);
            }
            if (!wasEnabled || !(this.depthNear == near) || !(this.depthFar == far)) {
                GL20 gl = ClientContext.gl;

                this.depthNear = near;
                this.depthFar = far;
                gl.glDepthRangef(near, far);
            }
        }
    }

    public final void setBlend(int src, int dst, boolean enabled) {
        if (enabled != this.blendEnabled) {
            this.blendEnabled = enabled;
            if (enabled) {
                ClientContext.gl.glEnable(GL20.GL_BLEND);
            } else {
                ClientContext.gl.glDisable(GL20.GL_BLEND);
            }
        }
        // The function is compared and sent only while blending is on. A src or dst change
        // requested with enabled false is neither sent nor cached.
        if (enabled && (this.blendSrc != src || this.blendDst != dst)) {
            ClientContext.gl.glBlendFunc(src, dst);
            this.blendSrc = src;
            this.blendDst = dst;
        }
    }

    public final void setCullFace(int face) {
        if (face != this.cullFace) {
            this.cullFace = face;
            // Any other value, such as 0, turns culling off. The value is still cached, so
            // repeating it sends no call.
            if (face != GL20.GL_FRONT && face != GL20.GL_BACK && face != GL20.GL_FRONT_AND_BACK) {
                ClientContext.gl.glDisable(GL20.GL_CULL_FACE);
            } else {
                ClientContext.gl.glEnable(GL20.GL_CULL_FACE);
                ClientContext.gl.glCullFace(face);
            }
        }
    }
}
