/*
 * Builds a lookup from QualityMode ordinals to case numbers 1 to 7 in declaration order. Each
 * assignment sits in its own try, so a constant missing at run time leaves only its slot unset.
 * Unmapped ordinals stay 0.
 */
package app.ui;

public abstract class QualityModeMap {
  // Maps each QualityMode ordinal to a switch case index.
  public static final int[] modeSwitchMap;

  static {
    int[] modes = modeSwitchMap = new int[QualityMode.values().length];
    try {
      modes[QualityMode.None.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.Slight.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.Medium.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.Full.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.AutoSlight.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.AutoMedium.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      modeSwitchMap[QualityMode.AutoFull.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
