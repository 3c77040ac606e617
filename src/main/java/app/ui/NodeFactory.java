/*
 * Every factory method returns either a PropertyStep or a callback step. A PropertyStep takes its
 * accessor from the target's class, gets its values from one of its target methods, and is then
 * driven by the timeline through apply. On the first update apply reads the start values through
 * the accessor, and on every update it writes blended values back.
 */
package app.ui;

/**
 * Timeline steps that take a property of a scene object to target values: of sets them at once,
 * timed moves to them over the given seconds from where the step finds them. The property is the
 * type number of the object's accessor: a battle model's (QuadModel, ActorPropertyAccessor: 4
 * position, 7 scale, 8 colour, 10 fog colour, 11 fog alpha), a quad actor's (QuadMesh: 4
 * position, 7 scale), a model group's (ModelGroup, ColorPropertyAccessor: 10 colour, 11 glow tint,
 * 12 pulse speed, 13 glow radius) or a world camera's (OrbitCamera: 5 turn, 6 tilt).
 */
public final class NodeFactory {
    /** A quad actor's position (4: x, y, z) and scale (7: x, y). */
    public static final PropertyAccessor MESH_ACCESSOR = new PropertyAccessor() {
        @Override
        public int readInto(Object target, int type, float[] values) {
            QuadMesh mesh = (QuadMesh) target;
            // Returns how many values it filled. Any type other than 4 is read as scale, so type 7
            // and every unknown type give the two scale values.
            if (type == 4) {
                values[0] = mesh.position.x;
                values[1] = mesh.position.y;
                values[2] = mesh.position.z;
                return 3;
            }
            values[0] = mesh.scale.x;
            values[1] = mesh.scale.y;
            return 2;
        }

        @Override
        public void write(Object target, int type, float[] values) {
            QuadMesh mesh = (QuadMesh) target;
            if (type == 4) {
                mesh.setPosition(values[0], values[1], values[2]);
            } else {
                mesh.scale.x = values[0];
                mesh.scale.y = values[1];
                mesh.dirty = false;
            }
        }
    };

    /** A world camera's turn (5: pitch, degrees about the vertical) and tilt (6: yaw, degrees above or below). */
    public static final PropertyAccessor CAMERA_ACCESSOR = new PropertyAccessor() {
        @Override
        public int readInto(Object target, int type, float[] values) {
            OrbitCamera camera = (OrbitCamera) target;
            // Type 5 reads pitch and every other type reads yaw; exactly one value is always
            // filled.
            values[0] = type == 5 ? camera.pitch : camera.yaw;
            return 1;
        }

        @Override
        public void write(Object target, int type, float[] values) {
            OrbitCamera camera = (OrbitCamera) target;
            if (type == 5) {
                camera.pitch = values[0];
            } else {
                camera.yaw = values[0];
            }
        }
    };

    /**
     * Unlike timed, this takes the type before the target. Its duration is 0, which is the step
     * that sets the values at once.
     */
    public static PropertyStep of(int type, Object target) {
        return new PropertyStep(target, type, 0F);
    }

    public static PropertyStep timed(Object target, int type, float duration) {
        return new PropertyStep(target, type, duration);
    }

    /** A step that calls the listener once the timeline reaches it. */
    public static ActorBuilder callback(TweenListener listener) {
        return Callbacks.of(listener);
    }

    // The same steps under the names the other scenes call them by.
    public static PropertyStep to(Object target, int type, float duration) {
        return timed(target, type, duration);
    }

    public static PropertyStep create(Object target, int type, float duration) {
        return timed(target, type, duration);
    }

    public static ActorBuilder call(TweenListener listener) {
        return callback(listener);
    }

    public static final class PropertyStep extends ActorBuilder {
        public final Object target;
        public final int type;
        public final PropertyAccessor accessor;
        /**
         * Stays empty until a target method sets it. Its length decides how many values apply
         * interpolates and writes.
         */
        public float[] to = new float[0];
        /**
         * Captured on the first apply and never reset, so a step that runs again starts from the
         * values it first found.
         */
        private float[] from;

        PropertyStep(Object target, int type, float duration) {
            super(0F, duration);
            this.target = target;
            this.type = type;
            // The checks run in this order. A target that is not a QuadModel, ModelGroup or
            // OrbitCamera gets MESH_ACCESSOR, which casts it to QuadMesh. QuadModel and ModelGroup
            // steps each get a new accessor, while cameras and meshes share the static ones.
            this.accessor = target instanceof QuadModel ? new ActorPropertyAccessor()
                    : target instanceof ModelGroup ? new ColorPropertyAccessor()
                    : target instanceof OrbitCamera ? CAMERA_ACCESSOR : MESH_ACCESSOR;
        }

        public PropertyStep position(float x, float y, float z) {
            return this.target(x, y, z);
        }

        public PropertyStep scale(float x, float y) {
            return this.target(x, y);
        }

        public PropertyStep color(float r, float g, float b, float a) {
            return this.target(r, g, b, a);
        }

        /**
         * Overriding the inherited alpha and setScale turns each of them into a single target
         * value on this property.
         */
        @Override
        public PropertyStep alpha(float a) {
            return this.target(a);
        }

        @Override
        public PropertyStep setScale(float value) {
            return this.target(value);
        }

        /**
         * Keeps the array itself. toColor passes the caller's array straight through, so later
         * changes to that array change the targets.
         */
        public PropertyStep target(float... values) {
            this.to = values;
            return this;
        }

        public PropertyStep toPosition(float x, float y, float z) {
            return this.target(x, y, z);
        }

        public PropertyStep toColor(float[] rgba) {
            return this.target(rgba);
        }

        public PropertyStep toValue(float value) {
            return this.target(value);
        }

        /** The values go from where the first update finds them to the targets as progress goes from 0 to 1. */
        @Override
        protected void apply(Director stage, float progress) {
            if (this.from == null) {
                // At least four slots, so readInto can fill a position's three values or a
                // colour's four even when fewer targets are set.
                this.from = new float[Math.max(4, this.to.length)];
                this.accessor.readInto(this.target, this.type, this.from);
            }
            float[] values = new float[this.to.length];
            for (int i = 0; i < values.length; i++) {
                // A linear blend from start to target. For example, a start of 2, a target of 10
                // and progress 0.25 give 2 + 8 × 0.25 = 4.
                values[i] = this.from[i] + (this.to[i] - this.from[i]) * progress;
            }
            this.accessor.write(this.target, this.type, values);
        }
    }
}
