/*
 * Holds its argument array and, when applied, casts the target to an atlas page and tests the
 * second argument against "true".
 */
package app.ui;

public final class BooleanFlagSetter implements AtlasFieldSetter {
    public final String[] arguments;

    @Override
    public final void apply(Object target) {
        AtlasPage source = (AtlasPage) target;
        // the parsed flag is not stored
        this.arguments[1].equals("true");
    }

    public BooleanFlagSetter(String[] args) {
        this.arguments = args;
    }
}
