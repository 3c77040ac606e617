/*
 * Screen where the player picks one of three pets placed around a stage at 120-degree steps.
 * initInput builds the stage, the column and slot models and the camera, then shows the pet for
 * selectedIndex. update orbits the camera toward selectedIndex * -120 degrees over 0.33 seconds
 * and loads that slot's pet when it arrives. selectColumn refuses with -2 while the orbit is still
 * moving. onPhaseStart tweens the camera and opens a confirm dialog. Its yes path, finish, plays
 * the column animation, tweens again and sends selectedIndex + 1 before setting state 4. Pet model
 * ids are slot * 3 + 152.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.math.Matrix4;

public final class PetSelectScreen extends LevelScreen {
    /**
     * The textured quad drawn for the current pet. It is built from petModel, which showPet and
     * dispose release.
     */
    public QuadModel petActor;
    public SceneRenderer petModel;
    public ActionDef[] petSlots;
    /**
     * The orbit angle last settled on, in degrees.
     */
    public float currentAngle = 0.0F;
    /**
     * Frame time added up since selectColumn last reset it; divided by 0.33 it gives the orbit
     * progress.
     */
    public float elapsedTime = 0.0F;

    public PetSelectScreen(byte result) {
        super(result);
    }

    /**
     * Tween callback, with its arguments unused. It preloads the chosen pet's model id, plays
     * animation 1 once at speed 1 on that column and animation 0 on its slot, then plays a sound.
     */
    private void onSpinStep(int index, Tween trigger) {
        AssetPreloader.preload((short) (this.selectedIndex * 3 + 152));
        ActionDef column = this.columns[this.selectedIndex];
        column.animationSpeed = 1.0F;
        column.playAnimation(1, false, null);
        this.petSlots[this.selectedIndex].playAnimation(0, false, null);
        GameClient.audio.play(true, (byte) 4, (short) 1528, 0.0F);
    }

    @Override
    public final void initInput() {
        super.initInput();
        this.selectedIndex = 0;
        ResourceSet resourceSet;
        this.resources = resourceSet = new ResourceSet(GameClient.loginState.modelData);
        // Stretches the stage's first grandchild node by 4, 2 and 1.25 and lowers it by 15.
        // calculateTransforms must follow so the change takes effect.
        SceneNode root = ((SceneNode) resourceSet.stage.nodes.get(0)).getChild(0).getChild(0);
        root.scale.scl(4.0F, 2.0F, 1.25F);
        root.translation.add(0.0F, -15.0F, 0.0F);
        this.resources.stage.calculateTransforms();
        ActionDef stage = this.resources.stage;
        this.items.add(stage);
        ActionDef background = this.resources.background;
        this.items.add(background);
        this.resources.background.playAnimation(0, true, null);
        OrbitCamera camera = this.renderState;
        camera.near = 0.1F;
        camera.far = 200.0F;
        camera.fieldOfView = 60.0F;
        camera.yaw = 0.0F;
        camera.pitch = 0.0F;
        camera.distance = 20.0F;
        camera.position.set(0.0F, 2.0F, 2.0F);
        this.renderState.rotate(0.0F, 0.0F, 0.0F);
        this.renderState.up.set(Vector3.Y);
        this.renderState.update(true);
        // The column model's third material gets nearest filtering and edge clamping.
        StateKey textureState = ((BreedingContext) ((ModelGroup) this.resources.columnModel.materials.get(2))
                .lookup(BreedingContext.KEY)).descriptor;
        Texture texture = textureState.texture;
        TextureFilter filter = TextureFilter.Nearest;
        TextureWrap wrap = TextureWrap.ClampToEdge;
        textureState.set(texture, filter, filter, wrap, wrap);
        ActionDef[] columns = new ActionDef[3];
        this.columns = columns;
        ActionDef columnModel = this.resources.columnModel;
        // Slot 0 uses the loaded model itself and slots 1 and 2 use copies; the pet slots below
        // are built the same way.
        columns[0] = columnModel;
        columns[1] = columnModel.copy();
        this.columns[2] = this.resources.columnModel.copy();
        ActionDef[] slots = new ActionDef[3];
        this.petSlots = slots;
        ActionDef slotModel = this.resources.slotModel;
        slots[0] = slotModel;
        slots[1] = slotModel.copy();
        this.petSlots[2] = this.resources.slotModel.copy();

        for (int i = 0; i < 3; i++) {
            ActionDef column = this.columns[i];
            ActionDef slot = this.petSlots[i];
            ActionDef slotAction = slot;
            Vector3 zero = Vector3.Zero;
            column.transform.setTranslation(zero);
            Matrix4 matrix = column.transform;
            Vector3 axis = Vector3.Y;
            // Each column and slot pair is rotated i * -120 degrees about Y and pushed out by (0,
            // 0.22, 0.5), so the three sit at 0, -120 and -240.
            float angle = i * -120;
            matrix.rotate(axis, angle);
            column.transform.translate(0.0F, 0.22F, 0.5F);
            slot.transform.setTranslation(zero);
            slot.transform.rotate(axis, angle);
            slot.transform.translate(0.0F, 0.22F, 0.5F);
            this.items.add(column);
            this.items.add(slotAction);
        }

        // State 1 lets renderAll start drawing the pet.
        this.state = 1;
        this.showPet(this.selectedIndex);
    }

    @Override
    public final void update() {
        super.update();
        int target;
        // A negative selection targets angle 0.
        if (this.selectedIndex < 0) {
            target = 0;
        } else {
            target = this.selectedIndex * -120;
        }

        float angle = target;
        if (!MathUtils.isEqual(this.currentAngle, angle)) {
            // Example: after 0.165 seconds the progress is 0.5.
            float progress = (this.elapsedTime += ClientContext.graphics.deltaTime) / 0.33F;
            if (progress >= 1.0F) {
                // On arrival the angle snaps to the target, so the next frame takes the settled
                // branch, and the pet for this slot is built once.
                this.currentAngle = angle;
                AssetPreloader.preload((short) (this.selectedIndex * 3 + 152));
                this.showPet(this.selectedIndex);
            } else {
                // Example: moving from 0 toward -120 at progress 0.5 gives 300, which is -60
                // degrees.
                float start = this.currentAngle;
                // interpolate along the shorter arc and wrap the result into [0, 360)
                angle = (((angle - start + 360.0F + 180.0F) % 360.0F - 180.0F) * progress + start + 360.0F) % 360.0F;
            }
        } else {
            angle = this.currentAngle;
        }

        // The camera is reset to (0, 3, 3) each frame and then orbited about the origin by angle,
        // so its pose depends only on angle.
        this.renderState.position.set(0.0F, 3.0F, 3.0F);
        this.renderState.rotate(0.0F, 0.0F, 0.0F);
        Vector3 up = Vector3.Y;
        this.renderState.up.set(up);
        this.renderState.moveAround(Vector3.Zero, up, angle);
        this.renderState.update(true);
        Vector3 offset = LevelScreen.sharedPoolA;
        offset.set(0.0F, 1.15F, 0.4F);
        offset.rotate(up, angle);
        // The stage turns by the same angle as the camera.
        this.resources.stage.transform.setToRotation(up, angle);
        QuadModel actor = this.petActor;
        if (actor != null) {
            CameraController camera = this.renderState;
            actor.transformPoint(camera.position, camera.up);
        }
    }

    @Override
    public final int selectColumn(int column) {
        int target;
        if (this.selectedIndex < 0) {
            target = 0;
        } else {
            target = this.selectedIndex * -120;
        }

        // Returns -2 while the orbit is unfinished. Otherwise it fades the pet quad to 0 on tween
        // channel 9, plays a sound and resets elapsedTime before the base selection runs.
        if (!MathUtils.isEqual(this.currentAngle, target)) {
            return -2;
        }

        this.pendingTransition = ActorBuilder.create().begin()
                .push(NodeFactory.to(this.petActor, 9, 0.25F).target(0.0F)).end().start(GameClient.clientHolder.tweenManager);
        GameClient.audio.play(true, (byte) 4, (short) 1543, 0.0F);
        this.elapsedTime = 0.0F;
        return super.selectColumn(column);
    }

    @Override
    public final void releaseColumn(int column) {
        ActionDef columnModel = this.columns[column];
        // The very high speed makes animation 0 reach its end almost at once.
        columnModel.animationSpeed = 99999.0F;
        columnModel.playAnimation(0, false, null);
    }

    @Override
    public final void renderAll() {
        super.renderAll();
        // The pet is drawn only once state is 1 or more. Its model is posted to the renderer each
        // frame before the quad is advanced and drawn.
        if (this.petActor != null && this.state >= 1) {
            SceneRenderer model = this.petModel;
            if (model != null) {
                ClientContext.renderer.post(model);
            }

            this.petActor.rebuildBounds();
            this.petActor.advanceCurve(ClientContext.graphics.deltaTime);
            this.renderer.draw(this.petActor, this.camera);
        }
    }

    @Override
    public final void onPhaseStart() {
        // Moves the camera's channel 8 to 50 over 0.8 seconds, then opens the confirm dialog.
        // showIdle returns it to 67.
        this.pendingTransition = ActorBuilder.create().begin()
                .push(NodeFactory.to(this.renderState, 8, 0.8F).target(50.0F))
                .push(NodeFactory.call((type, source) -> onPhaseComplete()))
                .end().start(GameClient.clientHolder.tweenManager);
    }

    @Override
    public final void showIdle() {
        super.showIdle();
        this.pendingTransition = ActorBuilder.create().begin()
                .push(NodeFactory.to(this.renderState, 8, 0.8F).target(67.0F)).end().start(GameClient.clientHolder.tweenManager);
    }

    @Override
    public final void onPhaseComplete() {
        Dialogs dialogs = Dialogs.instance;
        // The dialog shows the 1-based slot number. Yes runs finish and No runs showIdle.
        ConfirmDialog2 dialog = new ConfirmDialog2(Strings4.format(190, String.valueOf(this.selectedIndex + 1)), this::finish, null)
                .setNoAction(this::showIdle);
        dialog.modal = true;
        dialogs.show(dialog);
    }

    @Override
    public final void finish() {
        this.pendingTransition = ActorBuilder.create().begin()
                .push(NodeFactory.call(this::onSpinStep))
                .push(NodeFactory.to(this.renderState, 8, 0.8F).target(24.0F))
                .push(NodeFactory.call((type, source) -> {
                    // Runs only after both earlier tweens finish. It sends the 1-based choice
                    // under layerOrder and sets state 4.
                    GameClient.gameHandle.sendAction(layerOrder, (byte) (selectedIndex + 1));
                    state = 4;
                }))
                .end().start(GameClient.clientHolder.tweenManager);
    }

    @Override
    public final void dispose() {
        SceneRenderer model = this.petModel;
        if (model != null) {
            model.dispose();
        }

        super.dispose();
    }

    public final void showPet(int slot) {
        // Slots 0, 1 and 2 map to ids 152, 155 and 158.
        short modelId = (short) (slot * 3 + 152);
        SceneRenderer model = this.petModel;
        // The previous model is disposed before the new one is fetched.
        if (model != null) {
            model.dispose();
            this.petModel = null;
        }

        this.petModel = CreatureSpriteRegistry.instance.getEffect((byte) 0, modelId, false, false);
        this.petModel.setScale(ClientSettings.battleFrontRenderScale);
        this.petActor = QuadModel.fromTexture(this.petModel);
        this.petActor.setUniformScale(0.0125F);
        int angle = slot * -120;
        Vector3 offset = LevelScreen.sharedPoolA;
        offset.set(0.0F, 1.15F, 0.4F);
        // Before the slot's rotation is applied, the x offset is 0.075 for slot 0, 0.025 for slot
        // 1 and 0 otherwise.
        if (slot != 0) {
            if (slot == 1) {
                offset.x = 0.025F;
            }
        } else {
            offset.x = 0.075F;
        }

        offset.rotate(Vector3.Y, angle);
        // Starts fully transparent, and the tween on channel 9 then fades it in to 1 over 0.25
        // seconds.
        this.petActor.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        this.petActor.setTranslation(offset);
        this.pendingTransition = ActorBuilder.create().begin()
                .push(NodeFactory.to(this.petActor, 9, 0.25F).target(1.0F)).end().start(GameClient.clientHolder.tweenManager);
    }
}
