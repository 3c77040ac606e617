/*
 * Switches one program on a batch: enabling sets it and disabling sets null, which libGDX's
 * SpriteBatch treats as its default shader. With a null program, both states give the default
 * shader.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A shader that a sprite batch draws with while it is enabled (null: the batch's default one);
 * disabled, the batch draws with its default shader again.
 */
public final class BatchShader {
    public final SpriteBatch batch;
    public final ShaderProgram program;

    public BatchShader(SpriteBatch batch, ShaderProgram program) {
        this.batch = batch;
        this.program = program;
    }

    public void setEnabled(boolean enabled) {
        this.batch.setShader(enabled ? this.program : null);
    }
}
