package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class GameDataSource extends BaseShaderProvider {

	public final SpawnConfig saveData;

	public GameDataSource(SpawnConfig config) {
		// A null config falls back to a new SpawnConfig, so saveData is never null.
		if (config == null) {
			config = new SpawnConfig();
		}

		this.saveData = config;
	}

	public GameDataSource(String first, String second) {
		this(new SpawnConfig(first, second));
	}

	public GameDataSource(FileHandle wp1, FileHandle wp2) {
		this(wp1.readString(), wp2.readString());
	}

	public GameDataSource() {
		this(null);
	}

	/**
	 * Creates and returns a handler for the given {@link ParameterKey}.
	 */
	@Override
	public final Shader createHandler(ParameterKey key) {
		// Every handler gets the same saveData instance.
		return new SaveHandler(key, this.saveData);
	}
}
