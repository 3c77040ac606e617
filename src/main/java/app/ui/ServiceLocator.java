/*
 * Creates a fixed set of shared setters, pools and helpers once, as public static final fields.
 * Java runs static blocks in textual order when the class initializes, so construction follows
 * block order, starting with sharedDefault and a ValueSetter that is not kept. Each field is
 * assigned exactly once; code that reads one during initialization, before its block has run, sees
 * null.
 */
package app.ui;

/**
 * Shared instances, all created when this class is initialized.
 */
public abstract class ServiceLocator {

	public static final SharedDefault sharedDefault;
	static {
		sharedDefault = new SharedDefault();
	}

	static {
		// created only for its constructor's side effects
		new ValueSetter();
	}

	/**
	 * Both camera setters are made only after sharedDefault and the discarded ValueSetter exist.
	 */
	public static final CameraSetter projTrans;
	public static final CameraViewSetter viewTrans;

	static {
		projTrans = new CameraSetter();
		viewTrans = new CameraViewSetter();
	}

	public static final ZoomSetter projViewTrans;
	public static final CameraUniformSetter cameraPosition;
	public static final CameraFocusEffect cameraDirection;
	static {
		projViewTrans = new ZoomSetter();
		cameraPosition = new CameraUniformSetter();
		cameraDirection = new CameraFocusEffect();
	}

	public static final TimerPool cameraUp;
	public static final PositionSetter cameraNearFar;
	public static final PassThroughSetter worldTrans;
	public static final TransformedSetter objectPool;

	static {
		cameraUp = new TimerPool();
		cameraNearFar = new PositionSetter();
		worldTrans = new PassThroughSetter();
		objectPool = new TransformedSetter();
	}

	public static final ModelTransformModifier projViewWorldTrans;
	public static final TransformingSetter normalMatrix;
	public static final BoundValueWriter shininess;
	public static final LightPropertySetter diffuseColor;
	static
	{
		projViewWorldTrans = new ModelTransformModifier();
		normalMatrix = new TransformingSetter();
		shininess = new BoundValueWriter();
		diffuseColor = new LightPropertySetter();
	}

	/**
	 * diffuseTexture and itemCatalog hold two distinct ContextSetter objects, each made by its own
	 * new.
	 */
	public static final ContextSetter diffuseTexture;
	public static final NodeSetter diffuseUVTransform;
	public static final ConfigStore specularColor;
	static {
		diffuseTexture = new ContextSetter();
		diffuseUVTransform = new NodeSetter();
		specularColor = new ConfigStore();
	}

	public static final ContextValueSetter audioMixer;
	public static final StateSetter specularUVTransform;
	static {
		audioMixer = new ContextValueSetter();
		specularUVTransform = new StateSetter();
	}

	public static final IntValueCopier saveGameIo;
	public static final ContextSetter itemCatalog;
	public static final UnitFactory emissiveUVTransform;
	public static final EffectPlayer reflectionColor;
	public static final BreedSpeciesSetter navigationGrid;
	public static final SpawnTable reflectionUVTransform;
	public static final IconTextureSetter normalTexture;
	public static final ExtraDataSetter statTable;
	public static final ContextSetterNode scriptRunner;
	public static final ValueSetter2 collisionIndex;
	public static final ResolveTrackerOp environmentCubemap;
	static {
		// Eleven objects are made here in the listed order; this is the last block, so every other
		// field is already set when these constructors run.
		saveGameIo = new IntValueCopier();
		itemCatalog = new ContextSetter();
		emissiveUVTransform = new UnitFactory();
		reflectionColor = new EffectPlayer();
		navigationGrid = new BreedSpeciesSetter();
		reflectionUVTransform = new SpawnTable();
		normalTexture = new IconTextureSetter();
		statTable = new ExtraDataSetter();
		scriptRunner = new ContextSetterNode();
		collisionIndex = new ValueSetter2();
		environmentCubemap = new ResolveTrackerOp();
	}
}
