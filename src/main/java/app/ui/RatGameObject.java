package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

/**
 * Game object for the CNY rat model.
 */
public final class RatGameObject extends ActionDef {
  public static final Vector3 tmpVector = new Vector3();


  public RatGameObject(final SceneModel obj) {
    super(obj, "CNYRatGameObject", 48.0F, null);

    setActive(true);

    // Only meshes that carry animations start one, and clip 0 then loops.
    if (!obj.animations.isEmpty()) {
      playAnimation(0, true);
    }

    // strip these attributes from every group of the mesh
    for (final ModelGroup child: obj.groups) {
      child.removeMask(ColorTint.SPECULAR);
      child.removeMask(ColorTint.AMBIENT);
      child.removeMask(ColorTint.EMISSIVE);
      child.removeMask(ScaleEvent.KEY);
    }

    // tint the first group white and the second one black
    final ModelGroup beepheadNode = obj.groups.get(0);
    final ModelGroup beeppointNode = obj.groups.get(1);

    // Only groups that already have a diffuse tint are recolored; no tint is added.
    if (beepheadNode != null && beepheadNode.hasMask(ColorTint.DIFFUSE)) {
      final ColorTint tint = (ColorTint) beepheadNode.lookup(ColorTint.DIFFUSE);
      tint.color.set(Color.WHITE);
    }

    if (beeppointNode != null && beeppointNode.hasMask(ColorTint.DIFFUSE)) {
      final ColorTint tint = (ColorTint) beeppointNode.lookup(ColorTint.DIFFUSE);
      tint.color.set(Color.BLACK);
    }
  }  /* END OF CONSTRUCTOR */


  @Override
  public void updateTransform(final Vector3 pos) {
    // The shared tmpVector is overwritten on each call. For pos (1, 2, 3) the target is (1, 2.05,
    // 2.85).
    transform.setTranslation(tmpVector.set(pos.x, pos.y, pos.z).add(0.0F, 0.05F, -0.15F));
  }

}
