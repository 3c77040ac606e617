/*
 * Tests that an ActionDef, a placed copy of a SceneModel, keeps its node transforms, animation
 * state and materials apart from the model and from other copies. The first test steps a one-track
 * animation forwards, past its end and then backwards, counting listener calls. The second draws
 * two copies into one list and compares their materials and placement.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

class ActionDefTest {
    @Test
    void aPlacedCopyPlaysTheModelsAnimationOnItsOwnNodesAndTellsTheListenerWhenItEnds() {
        SceneModel model = new SceneModel();
        SceneNode root = new SceneNode();
        root.id = "root";
        model.rootNodes.add(root);
        SlotHolder track = new SlotHolder();
        track.header = root;
        track.first = new ActorList();
        // Two keyframes move the root from x 0 at time 0 to x 2 at time 1.
        track.first.add(new Keyframe(0.0F, new Vector3(0.0F, 0.0F, 0.0F)));
        track.first.add(new Keyframe(1.0F, new Vector3(2.0F, 0.0F, 0.0F)));
        ModelAnimation slide = new ModelAnimation();
        slide.name = "slide";
        slide.duration = 1.0F;
        slide.nodeAnimations.add(track);
        model.animations.add(slide);
        // ends[0] counts onFinish calls and ends[1] counts onCancel calls.
        int[] ends = new int[2];
        AnimationListener listener = new AnimationListener() {
            public void onFinish() { ends[0]++; }
            public void onCancel() { ends[1]++; }
        };

        ActionDef placed = new ActionDef(model, "Test", 1.0F, null);
        placed.playAnimation(0, false, listener);
        placed.update(0.5F, null);
        SceneNode node = placed.findInstance("root", true);
        // Half of a one-second track gives x 1 on the copy's node, while the model's own root
        // stays at 0.
        assertEquals(1.0F, node.globalTransform.getTranslation(new Vector3()).x, 1e-4F);
        assertEquals(0.0F, root.globalTransform.getTranslation(new Vector3()).x, 1e-4F);

        // Reaching 1.25 passes the end of a non-looping animation: the node stops at x 2, onFinish
        // runs once and the animation is cleared.
        placed.update(0.75F, null);
        assertEquals(2.0F, node.globalTransform.getTranslation(new Vector3()).x, 1e-4F);
        assertEquals(1, ends[0]);
        assertNull(placed.animation);

        placed.playDirection = -1.0F;
        placed.playAnimation("slide", false, null);
        // With direction -1 the replay starts from the end, so 0.25 seconds back lands at time
        // 0.75, which is x 1.5.
        placed.update(0.25F, null);
        assertEquals(1.5F, node.globalTransform.getTranslation(new Vector3()).x, 1e-4F);

        placed.transform.setPosition(3.0F, 0.0F, 0.0F);
        placed.transform.setScale(2.0F, 2.0F, 2.0F);
        // Scale 2 and then position 3 map x 2 to 2 times 2 plus 3, which is 7.
        assertEquals(7.0F, new Vector3(2.0F, 0.0F, 0.0F).mul(placed.transform).x, 1e-4F);
        // No call stopped a running animation, so onCancel never ran.
        assertEquals(0, ends[1]);
    }

    @Test
    void eachPlacedCopyDrawsWithItsOwnMaterialAndPlacement() {
        SceneModel model = new SceneModel();
        SceneNode root = new SceneNode();
        root.id = "root";
        ScenePart part = new ScenePart();
        part.partMesh = new com.badlogic.gdx.graphics.g3d.model.MeshPart();
        part.material = new ModelGroup("skin");
        root.parts.add(part);
        model.rootNodes.add(root);

        ActionDef first = new ActionDef(model, "A", 1.0F, null);
        // The copy is made before the tint is added, so any shared material would show in the
        // asserts below.
        ActionDef second = first.copy();
        ((ModelGroup) first.materials.first()).add(new ColorTint(ColorTint.DIFFUSE, 1.0F, 0.0F, 0.0F, 1.0F));
        second.transform.setPosition(2.0F, 0.0F, 0.0F);

        ActorList drawn = new ActorList();
        // The pool hands out fresh Renderables for getRenderables to fill.
        ObjectPool pool = new ObjectPool(4, null) {
            @Override
            public Object create() {
                return new Renderable();
            }
        };
        first.getRenderables(drawn, pool);
        second.getRenderables(drawn, pool);
        Renderable a = (Renderable) drawn.get(0);
        Renderable b = (Renderable) drawn.get(1);
        assertSame(first.materials.first(), a.material);
        // Only the first copy's material gains the diffuse tint; the second copy's material and
        // the model part's material stay without it.
        assertTrue(a.material.hasMask(ColorTint.DIFFUSE));
        assertFalse(b.material.hasMask(ColorTint.DIFFUSE));
        assertFalse(part.material.hasMask(ColorTint.DIFFUSE));
        // The second copy's renderable carries its own placement at x 2.
        assertEquals(2.0F, b.worldTransform.getTranslation(new Vector3()).x, 1e-4F);
    }
}
