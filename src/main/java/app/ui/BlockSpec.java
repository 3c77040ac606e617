/*
 * Describes one placed block: a kind, group and index key plus position, rotation, an NG flag and
 * a variant. resolveSpec turns the key into a Battle through GameClient.registry, asks it for the
 * Unit2 matching the placement, and keeps that result in cachedSpec. setValues and copyFrom clear
 * the cache so the next lookup sees the new values. equals and hashCode compare the eight
 * placement fields only, never cachedSpec or lastVariant.
 */
package app.ui;

public final class BlockSpec {

   public byte kind;
   public byte group;
   public byte index;
   public boolean isNg;
   public short posX;
   public short posY;
   public byte rotation;
   public byte variant;


   /**
    * Writing the public fields directly does not clear this, so resolveSpec keeps returning the
    * earlier result until setValues or copyFrom runs.
    */
   public Unit2 cachedSpec = null;
   public byte lastVariant;


   public BlockSpec(byte kind, byte group, byte index, boolean isNg, short posX, short posY, byte rotation, byte variant) {
      this.kind = kind;
      this.group = group;
      this.index = index;
      this.isNg = isNg;
      this.posX = posX;
      this.posY = posY;
      this.rotation = rotation;
      this.variant = variant;
      this.lastVariant = variant;
   }

   public BlockSpec(BlockSpec other) {
      this.copyFrom(other);
   }

   public final byte getKind() {
      return this.kind;
   }

   /**
    * Returns 0 whenever no spec resolves, so callers cannot tell a missing spec from a zero
    * weight.
    */
   public final float getWeight() {
      Unit2 spec;
      return (spec = this.resolveSpec()) == null?0.0F:spec.getWeight();
   }

   public final void copyFrom(BlockSpec other) {
      this.kind = other.kind;
      this.group = other.group;
      this.index = other.index;
      this.posX = other.posX;
      this.posY = other.posY;
      this.rotation = other.rotation;
      this.isNg = other.isNg;
      this.variant = other.variant;
      this.cachedSpec = null;
   }

   public final void setValues(boolean isNg, short posX, short posY, byte rotation, byte variant) {
      this.isNg = isNg;
      this.posX = posX;
      this.posY = posY;
      this.rotation = rotation;
      this.variant = variant;
      this.cachedSpec = null;
   }

   @Override
   public final boolean equals(Object obj) {
      if(!(obj instanceof BlockSpec)) {
         return false;
      } else {
         BlockSpec other;
         return this.kind == (other = (BlockSpec)obj).kind && this.group == other.group && this.index == other.index && this.posX == other.posX && this.posY == other.posY && this.rotation == other.rotation && this.isNg == other.isNg && this.variant == other.variant;
      }
   }

   @Override
   public final int hashCode() {
      // Bytes and shorts widen with their sign, so a group of -1 adds -1. For example, kind 1 and
      // group 2 give 31 * 1 + 2 = 33 before the next field is mixed in.
      int result = this.kind;
      result = 31 * result + this.group;
      result = 31 * result + this.index;
      result = 31 * result + this.posX;
      result = 31 * result + this.posY;
      result = 31 * result + this.rotation;
      result = 31 * result + (this.isNg?1:0);
      result = 31 * result + this.variant;
      return result;
   }

   @Override
   public final BlockSpec clone() {
      // The copy starts with no cached spec, and its lastVariant equals its variant.
      return new BlockSpec(this.kind, this.group, this.index, this.isNg, this.posX, this.posY, this.rotation, this.variant);
   }

   // looked up once and cached until a value changes
   public final Unit2 resolveSpec() {
      Unit2 spec;
      // A null result is not cached, so a key or placement that resolves to nothing is looked up
      // again on every call.
      if((spec = this.cachedSpec) != null) {
         return spec;
      } else {
         Battle battle;
         if((battle = GameClient.registry.getEffectAt(this.kind, this.group, this.index)) == null) {
            return null;
         } else {
            // The two resolvers take their arguments in different orders: rotation comes first for
            // NG blocks and last otherwise.
            if(this.isNg) {
               this.cachedSpec = battle.resolveNg(this.rotation, this.posX, this.posY);
            } else {
               this.cachedSpec = battle.resolve(this.posX, this.posY, this.rotation);
            }

            return this.cachedSpec;
         }
      }
   }

   public final String toDisplayString() {
      boolean dotted = WeaponRules.usesDottedId(this.kind);
      StringBuilder builder;
      // With a dotted kind, kind 3, group 1, index 5, position 10 20, rotation 0 and NG set, this
      // gives "3 1.5 10 20 0 NG".
      return (builder = (new StringBuilder()).append(this.kind).append(" ")).append(dotted?this.group + "." + this.index:IdFormat.format(this.group, this.index)).append(" ").append(this.posX).append(" ").append(this.posY).append(" ").append(this.rotation).append(this.isNg?" NG":"").toString();
   }
}
