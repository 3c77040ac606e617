package app.ui;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A shader that a sprite batch draws with while it is enabled; disabled, the batch draws with its
 * default shader again.
 */
public final class BatchShader {
    public final Renderer batch;
    public final ShaderProgram program;

    public BatchShader(Renderer batch, ShaderProgram program) {
        this.batch = batch;
        this.program = program;
    }

    public void setEnabled(boolean enabled) {
        this.batch.setShader(enabled ? this.program : null);
    }
}
