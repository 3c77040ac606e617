/*
 * Attribute carrying glow settings (pulse speed, minimum alpha, radius, tint) under a type bit
 * registered as "glow". Construction rejects types lacking that bit, and both hashing and ordering
 * take the tint into account.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class GlowEffect extends Attribute {
    public final static long GLOW_TYPE = Attribute.register("glow"); 
    public float pulseSpeed = 1.75f; 
    public float minAlpha = 0.1f; 
    public float radius = 0.2f; 
    public Color tint = new Color(1,1,1,1); 
    /**
     * True when any bit of type overlaps GLOW_TYPE, so combined masks that include the glow bit
     * also pass.
     */
    public static final boolean isGlowType (long type) {
        return (type & GLOW_TYPE) != 0;
    }
 
    public GlowEffect (long type) { 
        super(type);
        if (!isGlowType(type)) throw new GameRuntimeException("Invalid type specified");
    }
 
    public GlowEffect (long type,Color color,float r) {
        this(type);
        // A null color leaves the default opaque white tint; otherwise the values are copied into
        // this instance's own Color.
        if (color != null) tint.set(color); 
        radius = r;
    }
 
    @Override
    public final Attribute copy () {
        // Builds a new instance from type, tint and radius through the three-argument constructor.
        return new GlowEffect(type,tint,radius); 
    }
 
    @Override 
    public final int hashCode () {
        int result = super.hashCode();
        result = 953 * result + tint.toIntBits();
        return result;
    }
 
    @Override 
    public final int compareTo(Object o) {
        Attribute other = (Attribute)o;
        // Orders by type first, then by packed tint bits in descending order, so for equal types a
        // higher toIntBits value sorts earlier.
        if (type != other.type) 
            return (int)(type - other.type);
        else
            return ((GlowEffect)other).tint.toIntBits() - tint.toIntBits(); 
    }
}
