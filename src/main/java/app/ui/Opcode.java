/*
 * Base type for an opcode with a fixed opcode number and a mutable value, printed as a side label,
 * a hex value and the subclass name.
 */
package app.ui;

public abstract class Opcode {

  public final int opcode;
  public int value;

  public Opcode(int opcode, int value) {
    this.opcode = opcode;
    this.value = value;
  }

  /**
   * This form fixes opcode at 1 and leaves value at its default of 0.
   */
  public Opcode() {
    this.opcode = 1;
  }

  @Override
  public final String toString() {
    // The value 10 prints as 0x0A. %02X only pads, so values above 255 print with more digits.
    return String.format(
        "[%s] 0x%02X %s",
        SideNames.sideLabel(opcode),
        value,
        getClass().getSimpleName());
  }
}
