/*
 * Base class for a screen that builds its rendering objects on the first render call and then,
 * each frame, advances its clocks, draws into either an offset rectangle or the full window, and
 * tears itself down once the subclass reports it is done. render drives the cycle: one-time init,
 * onInit and reset, then update, viewport and clip setup, clear, draw between renderer begin and
 * end, and viewport restore. resize reads the camera that init creates, and render pushes the
 * screenBuffer rectangle that resize stores. Objects in disposables are released by dispose, which
 * update calls when the screen finishes.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Color;

public abstract class BaseScreen implements Disposable {
    /**
     * Resources released and emptied by dispose; init registers the renderer here.
     */
    public ActorList disposables = new ActorList();
    public boolean finished;
    public ColorTint background;
    public EffectList timer;
    public RenderQueue renderer;
    public OrbitCamera camera;
    public BitSortedList stage;
    public boolean initialized;
    public float elapsed;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public LayoutParams screenBuffer;
    public float delta;
    /**
     * The only constructor sets this to true; it decides whether init creates the camera, stage
     * and renderer and whether render brackets draw with begin and end.
     */
    public final boolean usesBatch;
    /**
     * When true the screen uses the whole window: resize copies the window size and render skips
     * the viewport and clip changes.
     */
    public final boolean fixedSize;
    public boolean visible = true;
    public boolean running = false;
    public boolean fadeOutMusic;
    public Runnable onFinish;

    public Color clearColor = new Color(0.0F, 0.0F, 0.0F, 1.0F);

    public BaseScreen(boolean fixedSize) {
        this.fixedSize = fixedSize;
        this.usesBatch = true;
    }

    /**
     * Builds the shader provider handed to the renderer in init, with numBones set to 32.
     */
    public ShaderProvider createViewport() {
        ShaderConfig config = new ShaderConfig();
        config.numBones = 32;
        DefaultShaderProvider source;
        source = new DefaultShaderProvider(config);
        return source;
    }

    /**
     * The default accepts no key event; subclasses override it to return true for events they
     * take.
     */
    public boolean canHandle(KeyEvent event) {
        return false;
    }

    /**
     * Called once by render, before onInit. The background tint is the first entry added to the
     * stage.
     */
    public void init() {
        this.timer = new EffectList();
        if(this.usesBatch) {
            this.camera = new OrbitCamera();
            this.stage = new BitSortedList();
            this.background = new ColorTint(ColorTint.DEFAULT, 1.0F, 1.0F, 1.0F, 1.0F);
            this.stage.add(this.background);
            this.renderer = new RenderQueue(this.createViewport(), new TransparencySorter());
            this.disposables.add(this.renderer);
        }

    }

    /**
     * Non-fixed screens on sandbox or mobile fill the window with no offset; otherwise the size
     * comes from ViewportSizer limits for the battle size setting. Example: a 1280x720 window with
     * a 1000x600 limit gives offsetX 140 and offsetY 70.
     */
    public void resize(int screenWidth, int screenHeight) {
        if(!this.fixedSize) {
            if(GameClient.isSandboxOrMobile()) {
                this.width = screenWidth;
                this.height = screenHeight;
                this.offsetX = 0;
                this.offsetY = 0;
            } else {
                ViewportSizer.updateSizeLimits(ClientSettings.battleSize, false);
                this.height = ViewportSizer.maxHeight;
                this.width = ViewportSizer.maxWidth;
                // centred horizontally, 50 pixels below the top edge
                this.offsetX = (screenWidth - this.width) / 2;
                this.offsetY = screenHeight - this.height - 50;
            }

            // The rectangle object is created once and then updated in place, so holders of the
            // reference see the new bounds.
            if(this.screenBuffer == null) {
                this.screenBuffer = new LayoutParams(this.offsetX, this.offsetY, this.width, this.height);
            } else {
                this.screenBuffer.set(this.offsetX, this.offsetY, this.width, this.height);
            }
        } else {
            this.width = screenWidth;
            this.height = screenHeight;
        }

        if(this.usesBatch) {
            this.camera.fov = this.width;
            this.camera.zoom = this.height;
            this.camera.update(true);
        }
    }

    /**
     * Final so every screen keeps the same frame order. The first call does the one-time setup and
     * resets the clocks before update runs, so elapsed starts at zero.
     */
    public final void render() {
        if(!this.initialized) {
            this.init();
            this.onInit();
            this.initialized = true;
            this.running = true;
            this.delta = 0.0F;
            this.elapsed = 0.0F;
            this.reset();
        }

        this.update();
        // The viewport and a clip entry are set before the clear and draw calls, confining drawing
        // to the offset rectangle.
        if(!this.fixedSize) {
            ViewportUtil.setViewport(this.offsetX, this.offsetY, this.width, this.height);
            ClipStack.pushClip(this.screenBuffer);
        }

        ClientContext.gl.glClearColor(this.clearColor.r, this.clearColor.g, this.clearColor.b, this.clearColor.a);
        ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        if(this.usesBatch) {
            this.renderer.begin(this.camera);
        }

        this.draw();
        if(this.usesBatch) {
            this.renderer.end();
        }

        // Pops the clip only when the stack is not empty, then restores the viewport to the full
        // window so later drawing is not confined.
        if(!this.fixedSize) {
            LayoutParams top;
            if((top = ClipStack.clips.size == 0 ? null : ClipStack.clips.peek()) != null) {
                ClipStack.popClip();
            }

            ViewportUtil.setViewport(0, 0, ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        }

    }

    public abstract void draw();

    public abstract boolean isFinished();

    public void onInit() {
    }

    public boolean isModal() {
        // Modal status comes from the runtime type; it decides whether reset and update switch HUD
        // input off and back on.
        return this instanceof ModalScreen;
    }

    /**
     * When isFinished first reports true, onDispose and dispose run, HUD input is re-enabled for
     * modal screens and onFinish is invoked; finished then blocks a repeat until reset clears it.
     * Otherwise elapsed grows by the frame delta while running.
     */
    public void update() {
        if(!this.finished) {
            if(this.isFinished()) {
                if(!this.finished) {
                    this.finished = true;
                    this.onDispose();
                }

                if(this.isModal()) {
                    GameHud.instance.setInputEnabled(true);
                }

                this.dispose();
                if(this.onFinish != null) {
                    this.onFinish.run();
                }
            } else {
                if(this.running) {
                    this.delta = ClientContext.graphics.deltaTime;
                    this.elapsed += this.delta;
                }

                // Clamps elapsed back to zero if it goes negative or reaches Float.MAX_VALUE.
                if(this.elapsed < 0.0F) {
                    this.elapsed = 0.0F;
                }

                if(this.elapsed >= 3.4028235E38F) {
                    this.elapsed = 0.0F;
                }

                // The timer receives delta even when not running; delta then keeps its last value.
                this.timer.update(this.delta);
            }
        }
    }

    /**
     * Clears finished so the screen can run again, and turns HUD input off while a modal screen is
     * shown.
     */
    public void reset() {
        this.elapsed = 0.0F;
        this.running = true;
        this.finished = false;
        if(this.isModal()) {
            GameHud.instance.setInputEnabled(false);
        }

    }

    /**
     * The music that is playing stops only when fadeOutMusic is set; all sounds stop in every case.
     */
    public void onDispose() {
        if(this.fadeOutMusic) {
            MediaControl current = GameClient.audio.player;
            if(current != null) {
                current.stop();
            }
        }

        GameClient.sounds.stopAll();
    }

    @Override
    public void dispose() {
        // Disposes each registered resource, then empties the list so a second call disposes
        // nothing.
        ItemIterator iterator = this.disposables.iterator();

        while(iterator.hasNext()) {
            Disposable disposable = (Disposable)iterator.next();
            disposable.dispose();
        }

        this.disposables.clear();
    }
}
