/*
 * Writes shader uniforms by input number: loc maps an input to its stored location, and every set
 * overload checks it first, returns false without a GL call when the program lacks the uniform,
 * and otherwise issues the matching glUniform call on program, so callers can set optional inputs
 * without checking.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * The base of a 3D shader: the uniform locations of its GL program, and the camera and GL state of
 * the pass being drawn. Each uniform has an input number; its setter writes it through set().
 */
public class RenderContext {
    public GL20 program;
    public CameraController camera;
    public GlStateCache context;
    /** The uniform location of each input, -1 where the program lacks it. */
    public int[] locations = new int[0];

    /** The uniform location of input, or -1 where the program has none. */
    public int loc(int input) {
        // Inputs outside the array, negative ones included, count as missing, so an empty
        // locations array makes every set return false.
        return input >= 0 && input < this.locations.length ? this.locations[input] : -1;
    }

    public final boolean set(int input, Matrix4 value) {
        if (this.loc(input) < 0) {
            return false;
        }
        // libGDX keeps matrices column-major, the order GL expects, so no transpose is requested.
        this.program.glUniformMatrix4fv(this.loc(input), 1, false, value.val, 0);
        return true;
    }

    public final boolean set(int input, Matrix3 value) {
        if (this.loc(input) < 0) {
            return false;
        }
        this.program.glUniformMatrix3fv(this.loc(input), 1, false, value.val, 0);
        return true;
    }

    public final boolean set(int input, float value) {
        if (this.loc(input) < 0) {
            return false;
        }
        this.program.glUniform1f(this.loc(input), value);
        return true;
    }

    public final boolean set(int input, float x, float y) {
        if (this.loc(input) < 0) {
            return false;
        }
        this.program.glUniform2f(this.loc(input), x, y);
        return true;
    }

    public final boolean set(int input, float x, float y, float z, float w) {
        if (this.loc(input) < 0) {
            return false;
        }
        this.program.glUniform4f(this.loc(input), x, y, z, w);
        return true;
    }

    public final boolean set(int input, Vector3 value) {
        if (this.loc(input) < 0) {
            return false;
        }
        this.program.glUniform3f(this.loc(input), value.x, value.y, value.z);
        return true;
    }

    public final boolean set(int input, Color value) {
        // Sent as a four-float vector in r, g, b, a order.
        return this.set(input, value.r, value.g, value.b, value.a);
    }

    /** An int input, such as the texture unit a sampler reads. */
    public final boolean set(int input, int value) {
        if (this.loc(input) < 0) {
            return false;
        }
        // Uses glUniform1i, the call a sampler uniform needs for its texture unit.
        this.program.glUniform1i(this.loc(input), value);
        return true;
    }
}
