package app.ui;

/**
 * Shared instances, all created when this class is initialized.
 */
public abstract class ServiceLocator {

	/**
	 * Static blocks run top to bottom, so a constructor that reads a field declared further down
	 * sees null. If any constructor throws, class initialization fails and later uses of
	 * ServiceLocator fail too.
	 */
	public static final SharedDefault sharedDefault;
	static {
		sharedDefault = new SharedDefault();
	}

	static {
		// created only for its constructor's side effects
		new ValueSetter();
	}

	public static final StringPool stringPool;
	public static final CameraUniformSetter2 colorPalette;

	static {
		stringPool = new StringPool();
		colorPalette = new CameraUniformSetter2();
	}

	public static final ZoomSetter keyBindings;
	public static final CameraUniformSetter inputQueue;
	public static final CameraFocusEffect soundBank;
	static {
		keyBindings = new ZoomSetter();
		inputQueue = new CameraUniformSetter();
		soundBank = new CameraFocusEffect();
	}

	public static final TimerPool timerPool;
	public static final PositionSetter dataLoader;
	public static final PassThroughSetter randomSource;
	public static final TransformedSetter objectPool;

	static {
		timerPool = new TimerPool();
		dataLoader = new PositionSetter();
		randomSource = new PassThroughSetter();
		objectPool = new TransformedSetter();
	}

	public static final EventDispatcher eventBus;
	public static final TextureAtlas textureAtlas;
	public static final PathFinder pathFinder;
	public static final ResourceLoader resourceLoader;
	static
	{
		eventBus = new EventDispatcher();
		textureAtlas = new TextureAtlas();
		pathFinder = new PathFinder();
		resourceLoader = new ResourceLoader();
	}

	public static final MapRegistry mapRegistry;
	public static final MessageRouter messageRouter;
	public static final ConfigStore configStore;
	static {
		mapRegistry = new MapRegistry();
		messageRouter = new MessageRouter();
		configStore = new ConfigStore();
	}

	public static final ContextValueSetter audioMixer;
	public static final RenderQueue renderQueue;
	static {
		audioMixer = new ContextValueSetter();
		renderQueue = new RenderQueue();
	}

	public static final IntValueCopier saveGameIo;
	public static final ContextSetter itemCatalog;
	public static final UnitFactory unitFactory;
	public static final EffectPlayer effectPlayer;
	public static final BreedSpeciesSetter navigationGrid;
	public static final SpawnTable spawnTable;
	public static final AnimationClock animationClock;
	public static final ExtraDataSetter statTable;
	public static final ContextSetterNode scriptRunner;
	public static final ValueSetter2 collisionIndex;
	public static final TowerRegistry towerRegistry;
	static {
		saveGameIo = new IntValueCopier();
		itemCatalog = new ContextSetter();
		unitFactory = new UnitFactory();
		effectPlayer = new EffectPlayer();
		navigationGrid = new BreedSpeciesSetter();
		spawnTable = new SpawnTable();
		animationClock = new AnimationClock();
		statTable = new ExtraDataSetter();
		scriptRunner = new ContextSetterNode();
		collisionIndex = new ValueSetter2();
		towerRegistry = new TowerRegistry();
	}
}
