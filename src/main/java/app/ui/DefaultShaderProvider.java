/*
 * Builds DefaultShaders that all share one ShaderConfig. That config is taken from the caller,
 * built from two shader source strings or files, or made fresh, and every constructor ends in the
 * config one.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class DefaultShaderProvider extends BaseShaderProvider {

	public final ShaderConfig saveData;

	public DefaultShaderProvider(ShaderConfig config) {
		// A null config falls back to a new ShaderConfig, so saveData is never null.
		if (config == null) {
			config = new ShaderConfig();
		}

		this.saveData = config;
	}

	public DefaultShaderProvider(String first, String second) {
		this(new ShaderConfig(first, second));
	}

	public DefaultShaderProvider(FileHandle wp1, FileHandle wp2) {
		// Both files are read whole into strings at construction, in the same order the string
		// constructor takes them.
		this(wp1.readString(), wp2.readString());
	}

	public DefaultShaderProvider() {
		this(null);
	}

	/**
	 * Creates and returns the shader for the given {@link Renderable}.
	 */
	@Override
	public final Shader createShader(Renderable key) {
		// Every shader gets the same saveData instance.
		return new DefaultShader(key, this.saveData);
	}
}
