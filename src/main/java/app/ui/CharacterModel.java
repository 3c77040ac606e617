/*
 * Plain holder for a party member's drawn state. Its public fields are filled by other classes.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * A party member's character model: the look of its equipped slots, its parts with their transforms,
 * and the scene object it is drawn as. SlotEquipTask changes the look when a slot is equipped.
 */
public final class CharacterModel {
   /** The texture id of each member's look by slot; no file fills it, so it ships empty. */
   public static byte[][] appearanceIds = new byte[0][];

   public Appearance appearance;
   /** When the look last changed (TimeState.currentTime). */
   public long changedAt;
   /**
    * Starts as an empty array rather than null, so loops over parts do nothing until parts are
    * set.
    */
   public Part[] parts = new Part[0];
   public final Vector3 restTransform = new Vector3();
   public ActionDef sceneObject;

   public static final class Part {
      public final Matrix4 transform = new Matrix4();
   }
}
