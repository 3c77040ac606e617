/*
 * Lists four processor architecture families as plain enum constants.
 */
package app.ui;

public enum Arch {
   x86,
   ARM,
   RISCV,
   LOONGARCH
}
