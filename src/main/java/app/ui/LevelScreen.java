/*
 * Base class for a three-column selection screen rendered through a render queue. Subclasses
 * supply columns, items, resources and onPhaseComplete. The key handler installed in initInput
 * drives the state field: in state 1, left and right move the selection and A enters state 2; in
 * state 2, A calls onPhaseComplete and B returns to state 1. update advances elapsed and every
 * item, draw renders between the two clearScreen calls, and dispose releases items, resources and
 * the renderer.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

public abstract class LevelScreen implements Disposable {
    public static final Vector3 sharedPoolA = new Vector3();
    public static final Vector3 sharedPoolB = new Vector3();
    public byte layerOrder;
    public QuadModel overlay;
    /**
     * 0 after construction, when keys are consumed but do nothing. 1 and 2 are the selection
     * phases, finish sets 3, and 4 makes the key handler return false.
     */
    public int state;
    public OrbitCamera renderState;
    public ActorList items;
    public RenderQueue renderer;
    public float elapsed;
    /**
     * -1 means no column is selected. Otherwise it lies between 0 and 2.
     */
    public int selectedIndex;
    /**
     * Needs entries at indices 0 to 2 before any selection, because selectColumn and releaseColumn
     * index into it directly.
     */
    public ActionDef[] columns;
    /**
     * While this is non-null, left and right are ignored. update clears it once isDone reports
     * true.
     */
    public ActorBuilder pendingTransition;
    public ActorBuilder pendingNext;
    public ResourceSet resources;
    public BitSortedList camera;

    public LevelScreen(byte layerOrder) {
        this.elapsed = 0.0F;
        this.state = 0;
        this.items = new ActorList(6);
        this.selectedIndex = -1;
        this.layerOrder = layerOrder;
        // initInput has to run first, because setViewport writes into the renderState that
        // initInput creates.
        this.initInput();
        this.setViewport(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
    }

    public void initInput() {
        this.renderState = new OrbitCamera();
        this.camera = new BitSortedList();
        this.camera.add(new ColorTint(ColorTint.WHITE, 1.0F, 1.0F, 1.0F, 1.0F));
        ShaderConfig config;
        (config = new ShaderConfig()).numBones = 32;
        DefaultShaderProvider source = new DefaultShaderProvider(config);
        this.renderer = new RenderQueue(source, new RenderPipeline());
        // Assigns one global handler, so only the screen that ran initInput most recently receives
        // these keys.
        GameClient.gameHandle.activeDialog = (pressed, keycode) -> {
            if (state == 4) {
                return false;
            } else if (!pressed) {
                return true;
            } else {
                if (ClientSettings.isKeyPressed(keycode, KeyCodes.KEY_LEFT)) {
                    if (this.state == 1 && this.pendingTransition == null) {
                        this.selectColumn(this.selectedIndex - 1);
                    }
                } else if (ClientSettings.isKeyPressed(keycode, KeyCodes.KEY_RIGHT)) {
                    if (this.state == 1 && this.pendingTransition == null) {
                        this.selectColumn(this.selectedIndex + 1);
                    }
                } else if (ClientSettings.isKeyPressed(keycode, KeyCodes.KEY_A)) {
                    // A needs a selected column. Entering state 2 resets elapsed to 0 before
                    // onPhaseStart runs.
                    if (this.state == 1 && this.selectedIndex > -1) {
                        this.elapsed = 0.0F;
                        this.state = 2;
                        this.onPhaseStart();
                    } else if (this.state == 2 && this.selectedIndex > -1) {
                        this.onPhaseComplete();
                    }
                } else if (ClientSettings.isKeyPressed(keycode, KeyCodes.KEY_B) && this.state == 2) {
                    this.showIdle();
                }

                return true;
            }
        };
    }

    public void showIdle() {
        this.elapsed = 99999.0F;
        this.state = 1;
    }

    public void onPhaseStart() {
    }

    public abstract void onPhaseComplete();

    public void finish() {
        this.elapsed = 0.0F;
        this.state = 3;
    }

    // wraps around the three columns; returns the previous index, or -2 if unchanged
    public int selectColumn(int index) {
        // Any negative index maps to 2 and larger indices wrap modulo 3: -1 gives 2, -5 gives 2, 3
        // gives 0 and 5 gives 2. Selecting when nothing was chosen returns -1.
        if (index < 0) {
            index = 2;
        } else if (index > 2) {
            index %= 3;
        }

        int previous;
        if ((previous = this.selectedIndex) == index) {
            return -2;
        } else {
            this.selectedIndex = index;
            // The old column is released before the new one starts its animation. The first
            // selection has previous -1, so nothing is released.
            if (previous > -1) {
                this.releaseColumn(previous);
            }

            ActionDef column;
            (column = this.columns[this.selectedIndex]).animationSpeed = 1.0F;
            column.playAnimation(0, true, null);
            return previous;
        }
    }

    public void releaseColumn(int index) {
        this.columns[index].release();
    }

    public void update() {
        if (this.pendingTransition != null && this.pendingTransition.isDone()) {
            this.pendingTransition = null;
        }

        float next;
        // A sum that is negative or reaches Float.MAX_VALUE resets to 0. For example, 99999 plus
        // 0.016 gives 99999.016, which is kept.
        if ((next = this.elapsed + ClientContext.graphics.deltaTime) < 0.0F || next >= Float.MAX_VALUE) {
            next = 0.0F;
        }

        this.elapsed = next;
        ItemIterator iterator;
        // Every item receives the total elapsed time, not the frame delta.
        for (iterator = this.items.iterator(); iterator.hasNext(); ((ActionDef)iterator.next()).update(this.elapsed)) {
        }
    }

    public void setViewport(int width, int height) {
        OrbitCamera view;
        (view = this.renderState).fov = width;
        view.zoom = height;
        view.apply(true);
    }

    public void clearScreen(boolean afterDraw) {
        // Only the call before drawing resets the viewport to the full window. The call after
        // drawing does nothing in this base class.
        if (!afterDraw) {
            ViewportUtil.setViewport(0, 0, ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        }
    }

    public void renderAll() {
        this.renderer.renderItems(this.items, this.camera);
        // The overlay is drawn only when it is set and a column is selected.
        if (this.overlay != null && this.selectedIndex > -1) {
            this.renderer.renderOverlay(this.overlay, this.camera);
        }
    }

    public void afterRender() {
    }

    public void draw() {
        this.clearScreen(false);
        this.renderer.begin(this.renderState);
        this.renderAll();
        this.renderer.end();
        this.afterRender();
        this.clearScreen(true);
    }

    @Override
    public void dispose() {
        ItemIterator iterator;
        for (iterator = this.items.iterator(); iterator.hasNext(); ((ActionDef)iterator.next()).release()) {
        }

        // resources must already be set, because this runs unconditionally. Pending builders are
        // paused, not cleared.
        this.resources.dispose();
        if (this.pendingTransition != null) {
            this.pendingTransition.paused = true;
        }

        if (this.pendingNext != null) {
            this.pendingNext.paused = true;
        }

        this.items.clear();
        this.renderer.dispose();
    }
}
