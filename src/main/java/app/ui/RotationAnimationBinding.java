package app.ui;

import com.badlogic.gdx.math.Quaternion;

public final class RotationAnimationBinding implements PropertyAccessor {

    public static final Quaternion rotation;

    static {
        // Runs once when the class is loaded.
        rotation = new Quaternion();
    }

    @Override
    public final int readInto(Object o, int field, float[] fOut) {
        ActionDef host = (ActionDef) o;
        switch (field) {
        // Field 1 always reads as a zero angle. The return value is the number of floats written,
        // and 0 for an unknown field.
        case 1:
            fOut[0] = 0.0F;
            return 1;
        default:
            assert false;
            return 0;
        }
    }

    @Override
    public final void write(Object o, int field, float[] fIn) {
        ActionDef host = (ActionDef) o;
        switch (field) {
        case 1:
            // a zero angle leaves the transform untouched
            if (fIn[0] != 0.0F) {
                // rotation is a shared static scratch quaternion, overwritten on every call.
                rotation.setFromAxis(host.axis.x, host.axis.y, host.axis.z, fIn[0]);
                host.transform.rotate(rotation);
            }
            return;
        default:
            assert false;
            return;
        }
    }
}
