/*
 * Builds the batch shader that paints a tinted outline into see-through texels bordering opaque
 * ones. The vertex stage passes colour and texture coordinates through; the fragment stage samples
 * four neighbours and blends in the tint. Set u_tint, u_textureSize and the width and size
 * uniforms while this program is bound, since GL applies uniforms to the bound program.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The sprite shader that can draw an outline around a sprite: a transparent pixel next to an
 * opaque one takes the tint, as strong as the outline width (0 draws no outline). The outline size
 * is the distance to the neighbours in texture pixels.
 */
public final class ColorShader extends ShaderProgram {
    /**
     * Matches the alpha rescale in libGDX's default SpriteBatch vertex shader, so a colour the
     * batch packs as opaque reaches 1.0 and opaque texels fail the color.a < 1.0 test below.
     */
    static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "   v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "   v_color.a = v_color.a * (255.0/254.0);\n"
            + "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "   gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "}\n";
    /**
     * Neighbour alphas come from the raw texture, without v_color, outlineSize texels away: size 1
     * on a 64-wide texture gives a step of 1/64. Example: a clear texel beside one opaque texel,
     * width 0.5, tint alpha 1: around is 1, outline 0.5, and mix with weight 0 gives the tint at
     * alpha 0.5; width 2 is capped at 1.
     */
    static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform float u_outlineWidth;\n"
            + "uniform float u_outlineSize;\n"
            + "uniform vec4 u_tint;\n"
            + "uniform vec2 u_textureSize;\n"
            + "void main() {\n"
            + "   vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
            + "   if (u_outlineWidth > 0.0 && color.a < 1.0) {\n"
            + "      vec2 step = u_outlineSize / u_textureSize;\n"
            + "      float around = texture2D(u_texture, v_texCoords + vec2(step.x, 0.0)).a\n"
            + "         + texture2D(u_texture, v_texCoords - vec2(step.x, 0.0)).a\n"
            + "         + texture2D(u_texture, v_texCoords + vec2(0.0, step.y)).a\n"
            + "         + texture2D(u_texture, v_texCoords - vec2(0.0, step.y)).a;\n"
            + "      float outline = min(1.0, around) * min(1.0, u_outlineWidth);\n"
            + "      color = mix(vec4(u_tint.rgb, outline * u_tint.a), color, color.a);\n"
            + "   }\n"
            + "   gl_FragColor = color;\n"
            + "}\n";

    public final int outlineWidthLocation;
    public final int outlineSizeLocation;

    public ColorShader() {
        super(VERTEX, FRAGMENT);
        // A shader that fails to compile or link throws here with GL's log, rather than drawing
        // nothing later.
        if (!this.isCompiled()) {
            throw new IllegalStateException(this.getLog());
        }
        // With pedantic false a missing uniform yields -1 instead of throwing.
        this.outlineWidthLocation = this.fetchUniformLocation("u_outlineWidth", false);
        this.outlineSizeLocation = this.fetchUniformLocation("u_outlineSize", false);
    }

    public void setTint(final Color tint) {
        this.setUniformf("u_tint", tint);
    }

    public void setTextureSize(final int width, final int height) {
        this.setUniformf("u_textureSize", width, height);
    }
}
