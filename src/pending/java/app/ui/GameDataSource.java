package app.ui;

public final class GameDataSource extends AbstractSource {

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

	public GameDataSource(Resource wp1, Resource wp2) {
		this(wp1.getConfig(), wp2.getConfig());
	}

	public GameDataSource() {
		this(null);
	}

	/**
	 * Creates and returns a handler for the given {@link ParameterKey}.
	 */
	@Override
	public final Handler createHandler(ParameterKey key) {
		// Every handler gets the same saveData instance.
		return new SaveHandler(key, this.saveData);
	}
}
