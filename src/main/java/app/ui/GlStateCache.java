package app.ui;

import com.badlogic.gdx.graphics.GL20;

/**
 * Mirrors GL state so that calls are issued only on change. Fields start at 0/false, so a first
 * request matching those values issues nothing.
 */
public final class GlStateCache {

    public final ContextHolder2 context;
    public boolean blendEnabled;
    public int blendSrc;
    public int blendDst;
    public int depthFunc;
    public float depthNear;
    public float depthFar;
    public boolean depthEnabled;
    public int cullFace;

    public GlStateCache(ContextHolder2 context) {
        this.context = context;
    }

    /**
     * A func of 0 turns the depth test off. 2929 is the GL depth-test capability.
     */
    public final void setDepth(int func, float near, float far) {
        int prevFunc = this.depthFunc;
        boolean wasEnabled = prevFunc != 0;
        boolean enabled = func != 0;
        if (prevFunc != func) {
            this.depthFunc = func;
            if (enabled) {
                ClientContext.largeFont.glEnable(2929);
                ClientContext.largeFont.glDepthFunc(func);
            } else {
                ClientContext.largeFont.glDisable(2929);
            }
        }
        // Moving from disabled to enabled resends func and range even if the cached values match.
        // Near and far are not cached while disabled.
        if (enabled) {
            if (!wasEnabled || !(this.depthFunc == func)) {
                GL20 gl = ClientContext.largeFont;

                this.depthFunc = func;
                gl.glDepthFunc(func);
            }
            if (!wasEnabled || !(this.depthNear == near) || !(this.depthFar == far)) {
                GL20 gl = ClientContext.largeFont;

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
                ClientContext.largeFont.glEnable(3042);
            } else {
                ClientContext.largeFont.glDisable(3042);
            }
        }
        // The blend function is sent and cached only while blending is enabled.
        if (enabled && (this.blendSrc != src || this.blendDst != dst)) {
            ClientContext.largeFont.glBlendFunc(src, dst);
            this.blendSrc = src;
            this.blendDst = dst;
        }
    }

    public final void setCullFace(int face) {
        if (face != this.cullFace) {
            this.cullFace = face;
            // Any value other than the three GL face constants turns culling off.
            if (face != 1028 && face != 1029 && face != 1032) {
                ClientContext.largeFont.glDisable(2884);
            } else {
                ClientContext.largeFont.glEnable(2884);
                ClientContext.largeFont.glCullFace(face);
            }
        }
    }
}
