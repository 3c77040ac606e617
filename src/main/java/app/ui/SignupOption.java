/*
 * A bare mutable holder of one byte that starts at zero and has no behaviour of its own.
 */
package app.ui;

/**
 * A choice of a ladder signup's combo (SignupPanel): the value kept in the range flags.
 */
public class SignupOption {
    public byte value;
}
